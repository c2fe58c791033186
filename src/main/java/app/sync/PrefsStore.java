package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/** The sync tasks' own preferences: each periodic task's last-run time, by its key. */
public final class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
