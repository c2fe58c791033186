package app.crash2;

import android.util.Log;

import app.config.AppConfig;
import app.crash.handler.CrashLogFilter;

/**
 * Wraps an uncaught-exception handler so that the crashes the config's filter names are logged
 * and let pass, and every other one goes on to the wrapped handler.
 */
public final class CrashHandlers {

    public static Thread.UncaughtExceptionHandler wrapHandler(Thread.UncaughtExceptionHandler handler, AppConfig config) {
        return wrapHandler(handler, config.getCrashSettings());
    }

    public static Thread.UncaughtExceptionHandler wrapHandler(final Thread.UncaughtExceptionHandler handler, final CrashLogFilter filter) {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (filter != null && filter.matches(e)) {
                    Log.w("CrashHandlers", "crash let pass", e);
                    return;
                }
                handler.uncaughtException(t, e);
            }
        };
    }
}
