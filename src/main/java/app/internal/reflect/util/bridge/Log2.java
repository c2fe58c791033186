package app.internal.reflect.util.bridge;

import android.util.Log;

/** The checks' log: one tag, a level a method. */
public final class Log2 {
    public static final String TAG = "RootCheck";

    public static void trace(Object message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
