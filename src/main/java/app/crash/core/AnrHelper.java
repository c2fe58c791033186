/*
 * Static entry points that hand crash setup, error reports and key checks to CrashHandler; init
 * also starts native ANR capture on older Android releases.
 */
package app.crash.core;

import android.app.Application;
import android.os.Build;

import org.hera.crash.ndk.ANRCapture;

import app.crash.CrashHandler;

/**
 * 异常管理接管ANR
 */
public final class AnrHelper {

    public static void start() {
        CrashHandler.verifyDefaultHandler();
    }

    public static void init(Application application, CrashConfig config) {
        CrashHandler.getConfig(config);
        // SDK_INT of 23 or less means Android 6.0 and older; on newer releases init only passes
        // the config on.
        if (Build.VERSION.SDK_INT <= 23) {
            ANRCapture.nativeInit();
        }
    }

    public static void reportError(Throwable t) {
        CrashHandler.reportError(t);
    }

    public static boolean isEnabled(String key) {
        return CrashHandler.matchesKey(key);
    }
}
