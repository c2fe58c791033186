/*
 * Reads and writes the crash module's values in a private SharedPreferences file whose name each
 * method obtains from Strings.get. Generic getters and setters take caller keys, while the other
 * methods use keys from Strings.get for a timestamp, a counter, a flag and a stored stack with its
 * count. Writes made with commit block until stored, and those made with apply return at once and
 * persist in the background.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.bridge.Strings;

/**
 * Доступ к значениям в SharedPreferences.
 */
public final class PrefsHelper {

    /**
     * Returns true whatever the context.
     */
    public static boolean isEnabled(Context context) {
        return true;
    }

    /**
     * Читает целое значение из настроек.
     */
    public static int getIntValue(Context context, String key, int defValue) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; a value of another type under the key makes
        // getInt throw ClassCastException.
        return preferences.getInt(key, defValue);
    }

    /**
     * Читает длинное целое значение из настроек.
     */
    public static long getLongValue(Context context, String key, long defValue) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static void removeFixedKey(Context context) {
        final String settingsName = Strings.get("");
        final SharedPreferences prefs = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        // Applied asynchronously; removing an absent key changes nothing.
        String key = Strings.get("");
        prefs.edit().remove(key).apply();
    }

    public static long getTimestamp(Context context) {
        // 0 means no timestamp has been saved.
        return getLongValue(context, Strings.get(""), 0);
    }

    public static void saveTimestampNow(Context context, long value) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(Strings.get(""), value);
        // commit writes synchronously, so the value is on disk when this returns; the argument is
        // stored, not the current time.
        editor.commit();
    }

    /**
     * Сохраняет значение на диске.
     */
    public static void putIntValue(Context context, String key, int value) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Сохраняет значение на диске.
     */
    public static void putLongValue(Context context, String key, long value) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * SuppressLint silences the lint warning for commit, which blocks until the write finishes.
     */
    @SuppressLint("ApplySharedPref")
    public static void putBooleanValue(Context context,  boolean value) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(Strings.get(""), value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveTimestamp(Context context, long value) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(Strings.get(""), value);
        editor.commit();
    }

    public static void incrementCounter(Context context) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        String key = Strings.get("");
        // Starts from 0 when missing, so the first call stores 1.
        int counter = preferences.getInt(key, 0);
        counter++;
        preferences.edit().putInt(key, counter).apply();
    }

    public static int getCounter(Context context) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        String key = Strings.get("");
        return preferences.getInt(key, 0);
    }

    public static String getStringValue(Context context, String key) {
        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        // null when the key is absent.
        return preferences.getString(key, null);
    }

    /**
     * Returns true when it stores stack and current, either because no previous text exists under
     * stackKey or because the stored count differs from current. An equal count leaves preferences
     * unchanged and returns false. In the changed branch the later putInt under countKey replaces
     * the earlier one in the same editor, so current is what gets stored.
     */
    public static boolean updateIfChanged(Context context, String stack, int current) {
        boolean rewrite;

        final String settingsName = Strings.get("");
        final SharedPreferences preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        final String stackKey = Strings.get("");

        final String previousStackText = preferences.getString(stackKey, null);
        final String stackTextKey = Strings.get("");

        final String countKey = Strings.get("");

        // A missing or empty previous text counts as a first record.
        if (TextUtils.isEmpty(previousStackText)) {
            rewrite = true;
            editor.putString(stackTextKey, stack);
            editor.putInt(countKey, current);
        } else {
            // -1 stands for no stored count; with stored 3, current 3 returns false, and current 4
            // stores 4 and returns true.
            final int previousCount = preferences.getInt(countKey, -1);

            if (current == previousCount) {
                rewrite = false;
            } else {
                rewrite = true;
                editor.putString(stackKey, previousStackText);
                editor.putInt(countKey, previousCount);
                editor.putString(stackTextKey, stack);
                editor.putInt(countKey, current);
            }
        }
        // Edits are applied asynchronously, so the returned flag can precede the disk write.
        editor.apply();
        return rewrite;
    }

}
