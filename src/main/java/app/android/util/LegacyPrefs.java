package app.android.util;

import android.content.Context;

import app.bridge.Strings;
import app.prefs.remote.SharedPrefsHelper;

/** The app's own prefs file, read and written by key alone (the file's name is fixed). */
public class LegacyPrefs {
    private static final String FILE = Strings.decode("");

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharedPrefsHelper.getBoolean(context, FILE, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefsHelper.putBoolean(context, FILE, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPrefsHelper.getString(context, FILE, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefsHelper.putString(context, FILE, key, value);
    }
}
