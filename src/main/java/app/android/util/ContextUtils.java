package app.android.util;

import android.content.Context;

/** Looks up system services by name. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
