package app.network.params;

import android.content.Context;
import android.text.TextUtils;

import app.bootstrap.LegacyConfig;
import app.core.sdk.network.BaseActivity;
import app.bridge.Strings;

public class DomainConfig extends LegacyConfig {

    public static DomainConfig instance;
    public static final String defaultHost;

    static {
        // Only defaultHost keeps its decoded value; the other results are discarded.
        Strings.decode("");
        defaultHost = Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
    }

    public DomainConfig(Context appContext, boolean wasChanged) {
        super(appContext,
                Strings.decode(""),
                Strings.decode(""),
                wasChanged);
    }

    public static DomainConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (DomainConfig.class) {
                if (instance == null) {
                    instance = new DomainConfig(context.getApplicationContext(), BaseActivity.isDebug());
                }
            }
        }
        return instance;
    }

    public String getCurrentHost() {
        String dynamicHost = BaseActivity.current().getUrl();
        if (!TextUtils.isEmpty(dynamicHost)) {
            return dynamicHost;
        }
        final String key = BaseActivity.current().getHost();
        return resolveHost(defaultHost, key);
    }
}
