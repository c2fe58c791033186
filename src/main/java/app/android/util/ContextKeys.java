/*
 * Computes two string constants once at class load, then builds a preferences file name from the
 * package name, a decoded separator and PREFS_SUFFIX.
 */
package app.android.util;

import android.content.Context;

import app.bridge.Strings;

public class ContextKeys {
    public static final String PREFS_SUFFIX;
    public static final String SECONDARY_KEY;

    static {
        Strings.decode("");
        PREFS_SUFFIX = Base64Util.decode(new byte[]{});
        SECONDARY_KEY = Base64Util.decode(new byte[]{});
    }

    public static String buildPrefsName(Context context) {
        return context.getPackageName() + Strings.decode("") + PREFS_SUFFIX;
    }
}
