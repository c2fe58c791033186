package app.sync;

import android.content.Context;

import app.prefs.remote.SharedPrefsHelper;

/** The sync tasks' own preferences: each periodic task's last-run time, by its key. */
public final class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();
    public static final String NAME = "sync_prefs";

    public static long getLong(Context context, String key, long defaultValue) {
        return SharedPrefsHelper.getLong(context, NAME, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefsHelper.putLong(context, NAME, key, value);
    }
}
