package lib.cache.login.core.config;

import android.os.Bundle;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): the app's settings for the SDK,
 * handed to it with {@code AccountSdk.setToken}.
 */
public interface AppConfig {
    String getAppId();

    String getChannelId();

    boolean isDebug();

    int getPlatform();

    String getHost();

    Bundle getExtras();

    String getToken();

    String getRequiredToken();

    int[] getSupportedTypes();

    String getSignKey();
}
