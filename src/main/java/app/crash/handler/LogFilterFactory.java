package app.crash.handler;

/**
 * Makes the crash filter of the app's config.
 */
public final class LogFilterFactory {

    public static CrashLogFilter create() {
        return new CrashLogFilter();
    }
}
