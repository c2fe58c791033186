package app.crash.core;

import app.config.AppConfig;
import app.crashlog.CrashReporter;

/**
 * A setting of the crash handling (its value), and the facts a report takes from the app's config.
 */
public abstract class CrashConfig {

    public abstract String getValue();

    public static String getTimestamp(AppConfig config) {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getPackageName(AppConfig config) {
        return config.getAppPackageName();
    }

    public static String describe(CrashReporter.Config config) {
        return config.getAppName() + " " + config.getVersionName();
    }

    public static String getTag(CrashReporter.Config config) {
        return config.getTag();
    }
}
