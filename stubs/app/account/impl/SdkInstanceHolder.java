package app.account.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.cache.login.ErrorHandler;
import lib.cache.login.core.config.AppConfig;
import sdk.account.core.impl.session.AccountSdk;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): the started SDK, answering from the
 * app's {@link AppConfig} and handing errors and events to the handlers the app set.
 */
public final class SdkInstanceHolder {
    private static SdkInstanceHolder instance;
    private final AccountSdk sdk;

    private SdkInstanceHolder(AccountSdk sdk) {
        this.sdk = sdk;
    }

    /** The started SDK, or null before {@code AccountSdk.start}. */
    public static SdkInstanceHolder getInstance() {
        return instance;
    }

    public static AccountSdk get(Context context) {
        return new AccountSdk(context);
    }

    public static void start(AccountSdk sdk) {
        instance = new SdkInstanceHolder(sdk);
    }

    /** The app's version code, 0 before the SDK started. */
    public static int getVersionCode() {
        if (instance == null) {
            return 0;
        }
        Context context = instance.sdk.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Whether the app signs in on the platform's own accounts (platform 1). */
    public boolean platform() {
        return config().getPlatform() == 1;
    }

    public void onError(Context context, int code, String message) {
        for (ErrorHandler handler : sdk.errorHandlers) {
            handler.onError(context, code, message);
        }
    }

    public void reportEvent(int code, Bundle data) {
        if (sdk.listener != null) {
            sdk.listener.onResult(code, data);
        }
    }

    public String getAppId() {
        return config().getAppId();
    }

    public String getChannelId() {
        return config().getChannelId();
    }

    public String getSdkToken() {
        return config().getToken();
    }

    public int[] getAllowedCodes() {
        return config().getSupportedTypes();
    }

    public String getAppSecret() {
        return config().getSignKey();
    }

    public Bundle getExtras() {
        return config().getExtras();
    }

    public Bundle getExtraBundle() {
        return config().getExtras();
    }

    /** The MD5 of the text and the app's key, in hex. */
    public String sign(Context context, String text) {
        String key = config().getSignKey() != null ? config().getSignKey() : config().getAppId();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppConfig config() {
        return sdk.config;
    }
}
