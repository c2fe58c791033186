package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.bridge.Strings;
import app.prefs.remote.LocalPrefs;

/**
 * The risk and usage counters' key-value store (battery baseline, charge counts, usage records),
 * kept in one shared-preferences file that every process of the app reads.
 */
public final class EventSender {

    public static SharedPreferences prefs(Context context) {
        return LocalPrefs.getPreferences(context, Strings.decode(""));
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void increment(Context context, String key) {
        prefs(context).edit().putInt(key, getInt(context, key) + 1).apply();
    }

    public static void remove(Context context, String[] keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Writes each int, long and String entry of the bundle under its own key, in one edit. */
    public static void saveBundle(Context context, Bundle bundle) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.apply();
    }
}
