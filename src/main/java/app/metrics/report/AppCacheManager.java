package app.metrics.report;

import android.util.Log;

/** Notes a parameter that the event validation refused or cut: where, which key, and why. */
public final class AppCacheManager {
    private static final String TAG = "EventParams";

    private AppCacheManager() {
    }

    public static void report(String origin, String key, String problem, String detail, String value) {
        Log.w(TAG, origin + " " + key + " " + problem + " " + detail + " " + value);
    }
}
