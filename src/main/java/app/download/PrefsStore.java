package app.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The download manager's own preferences.
 */
public final class PrefsStore {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
