package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.info.AppUtils;

/** Holds what the start-up hands the shared code: the app's facts, and the hooks other parts set. */
public final class AppBootstrap {
    /** The app's facts, read through {@link AppUtils}. */
    public interface AppInfo {
        String getVersionName();

        int getVersionCode();

        String getAppId();

        String getAppName();

        String getPackageName();

        String getProcessName();

        long getStartTime();

        long getInstallTime();

        long getUpdateTime();

        Application getApplication();

        Context getContext();

        boolean isFlagEnabled();

        boolean isMainProcess();

        int getTargetSdk();

        String getChannelId();

        String getBuildFlavor();

        String getChannelName();

        long getBuildTime();

        boolean isInstantApp();

        boolean isDebug();

        List<String> getChannelList();

        boolean isInitialized();
    }

    /** Answers settings the host app keeps. */
    public interface Resolver {
        void dispatch(AppUtils.StringCallback callback, String... args);

        String getString(String key, String defaultValue);

        String getAssetProperty(String fileName, String key, String defaultValue);
    }

    /** Gets the results handed back by request code. */
    public interface ResultListener {
        void onResult(String key, int code, Bundle data);
    }

    /** Supplies a value each event carries (the experiment groups). */
    public interface Provider {
        String provide();
    }

    /** Adds common fields to each event's bundle. */
    public interface Initializer {
        void apply(Bundle bundle, Context context);
    }

    private static AppInfo appInfo;
    private static Resolver resolver;
    private static ResultListener resultListener;
    private static Provider provider;
    private static final List<Initializer> initializers = new CopyOnWriteArrayList<>();

    private AppBootstrap() {
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public static Resolver getResolver() {
        return resolver;
    }

    public static void setResolver(Resolver value) {
        resolver = value;
    }

    public static ResultListener getResultListener() {
        return resultListener;
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public static Provider getProvider() {
        return provider;
    }

    public static void setProvider(Provider value) {
        provider = value;
    }

    public static List<Initializer> getInitializers() {
        return initializers;
    }

    public static void init(Initializer initializer) {
        if (initializer != null) {
            initializers.add(initializer);
        }
    }
}
