/*
 * Static access point to app-wide facts and hooks. Most getters read the object held by
 * AppBootstrap.getAppInfo(). Both init(Application, ...) and attach first install the ChannelInfo
 * singleton there and then fill it, so those getters depend on one of them having run earlier.
 * Configuration and result calls go through AppBootstrap's optional resolver and result listener,
 * and each has a local fallback when none is set.
 */
package app.info;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import app.bootstrap.AppBootstrap;
import app.sdk.info.bootstrap.Session;
import app.cache4.ChannelInfo;
import app.internal.reflect.cache.LookupTable;
import app.download.FileTypes;

public class AppUtils {

    public static String getVersionName() {
        return AppBootstrap.getAppInfo().getVersionName();
    }

    public static int getVersionCode() {
        return AppBootstrap.getAppInfo().getVersionCode();
    }

    public static String getAppId() {
        return AppBootstrap.getAppInfo().getAppId();
    }

    public static String getAppName() {
        return AppBootstrap.getAppInfo().getAppName();
    }

    public static String getPackageName() {
        return AppBootstrap.getAppInfo().getPackageName();
    }

    public static String getProcessName() {
        return AppBootstrap.getAppInfo().getProcessName();
    }

    public static long getStartTime() {
        return AppBootstrap.getAppInfo().getStartTime();
    }

    public static long getInstallTime() {
        return AppBootstrap.getAppInfo().getInstallTime();
    }

    public static long getUpdateTime() {
        return AppBootstrap.getAppInfo().getUpdateTime();
    }

    public static Application getApplication() {
        return AppBootstrap.getAppInfo().getApplication();
    }

    public static Context getContext() {
        return AppBootstrap.getAppInfo().getContext();
    }

    /** The app's own icon, the small icon of a notification that names none. */
    public static int getDefaultIcon() {
        // Resource id taken from the manifest's application icon attribute; it is 0 when the
        // manifest declares none.
        return getContext().getApplicationInfo().icon;
    }

    public static boolean isFlagEnabled() {
        return AppBootstrap.getAppInfo().isFlagEnabled();
    }

    /** Whether screens are kept from screenshots: in release builds, not in debug ones. */
    public static boolean isSecureMode() {
        // Follows isDebug(), so it flips with whatever the AppInfo reports as its debug flag.
        return !isDebug();
    }

    /** Whether the device predates Android 10, where apps could still read the device's own ids. */
    public static boolean isLegacyMode() {
        // Q is API 29, so an API 28 device gives true and an API 29 device gives false.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q;
    }

    public static boolean isLookupEnabled() {
        return LookupTable.isEnabled();
    }

    public static boolean isMainProcess() {
        return AppBootstrap.getAppInfo().isMainProcess();
    }

    public static boolean isMainThread() {
        // Looper.myLooper() is null on a thread that never prepared a looper, and null never
        // equals the main looper, so such threads give false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static int getTargetSdk() {
        return AppBootstrap.getAppInfo().getTargetSdk();
    }

    public static String getChannelId() {
        return AppBootstrap.getAppInfo().getChannelId();
    }

    public static String getBuildFlavor() {
        return AppBootstrap.getAppInfo().getBuildFlavor();
    }

    public static String getChannelName() {
        return AppBootstrap.getAppInfo().getChannelName();
    }

    public static long getBuildTime() {
        return AppBootstrap.getAppInfo().getBuildTime();
    }

    public static boolean isInstantApp() {
        return AppBootstrap.getAppInfo().isInstantApp();
    }

    public static boolean isDebug() {
        return AppBootstrap.getAppInfo().isDebug();
    }

    public static Session getSession() {
        return null;
    }

    public static void dispatch(StringCallback callback, String... args) {
        AppBootstrap.Resolver cfg = AppBootstrap.getResolver();
        // Without a resolver the callback is never invoked.
        if (cfg != null) {
            cfg.dispatch(callback, args);
        }
    }

    public static String getString(String key, String defaultValue) {
        AppBootstrap.Resolver cfg = AppBootstrap.getResolver();
        // With no resolver set, the caller's default is returned unchanged.
        if (cfg != null) {
            return cfg.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getAssetProperty(String fileName, String key, String defaultValue) {
        AppBootstrap.Resolver cfg = AppBootstrap.getResolver();
        if (cfg != null) {
            // A resolver takes over the lookup completely; the asset is read here only when none
            // is set.
            return cfg.getAssetProperty(fileName, key, defaultValue);
        }
        InputStream is = null;
        try {
            is = getContext().getAssets().open(fileName);
            // The asset is parsed as a Java properties file. A missing key yields defaultValue,
            // and a missing file or read error is caught below and also yields defaultValue.
            Properties properties = new Properties();
            properties.load(is);
            return properties.getProperty(key, defaultValue);
        } catch (IOException ignore) {
            return defaultValue;
        } finally {
            // Runs on every path, including the early returns, so the stream is released whether
            // loading succeeded or failed.
            FileTypes.closeQuietly(is);
        }
    }

    public static void notifyResult(String requestCode, int resultCode, Bundle result) {
        AppBootstrap.ResultListener resultListener = AppBootstrap.getResultListener();
        // With no listener registered, the result is dropped without error.
        if (resultListener == null) {
            return;
        }
        resultListener.onResult(requestCode, resultCode, result);
    }

    public static void init(Application app, int versionCode, String versionName, boolean isDebug, String buildFlavor, int targetSdk, int processId) {
        // The singleton is installed before init runs, so getters that read
        // AppBootstrap.getAppInfo() reach the same object that init fills.
        AppBootstrap.setAppInfo(ChannelInfo.getInstance());
        ChannelInfo.getInstance().init(
                app,
                versionCode,
                versionName,
                isDebug,
                buildFlavor,
                targetSdk,
                processId);
    }

    public static void init(AppBootstrap.Initializer initializer) {
        // Unlike the other overload, this one leaves setting the AppInfo to AppBootstrap and does
        // not touch ChannelInfo here.
        AppBootstrap.init(initializer);
    }

    public static void attach(Context base) {
        // Installs the same ChannelInfo singleton as init does, so attach and init work on one
        // shared object.
        AppBootstrap.setAppInfo(ChannelInfo.getInstance());
        ChannelInfo.getInstance().attach(base);
    }

    public static List<String> getChannelList() {
        return AppBootstrap.getAppInfo().getChannelList();
    }

    public static boolean isInitialized() {
        return AppBootstrap.getAppInfo().isInitialized();
    }

    /** The device's id (Settings.Secure.ANDROID_ID), as the device check and crash reports read it. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null when the setting is absent; mapping that to an
        // empty string spares callers a null check.
        return id != null ? id : "";
    }

    /** Whether the device's screen is locked (keyguard shown). */
    public static boolean isLocked() {
        KeyguardManager keyguard = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A null service is treated as unlocked.
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** Whether the user has to sign in first: no signed-in session yet. */
    public static boolean isLoginRequired() {
        return getSession() == null;
    }

    public interface StringCallback {
        void onCallback(String result);
    }
}
