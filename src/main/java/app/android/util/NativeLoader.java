package app.android.util;

import android.content.Context;

/** Loads a native library of the app by name; returns whether it loaded (a device without it is no error). */
public final class NativeLoader {

    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
