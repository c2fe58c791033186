package app.download;

import android.content.Context;

import app.prefs.remote.SharedPrefsHelper;

/**
 * The download manager's own preferences, kept through the app's preference helper.
 */
public final class PrefsStore {
    public static final String NAME = "download_prefs";

    public static String getString(Context context, String key, String defaultValue) {
        return SharedPrefsHelper.getString(context, NAME, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefsHelper.putString(context, NAME, key, value);
    }
}
