package install.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The install flow's own settings (last checks, last version seen). Longs and ints are kept in
 * files of their own, so a key that stands for both never reads a value of the other type.
 */
public class SettingsPrefs {

    public static final String NAME = "install_settings";

    public static SharedPreferences prefs(Context context, String type) {
        return context.getSharedPreferences(NAME + "_" + type, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context, "long").getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context, "long").edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context, "int").getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context, "int").edit().putInt(key, value).apply();
    }
}
