/*
 * Wraps two cached SharedPreferences files behind typed read and write helpers. The main file's
 * name is the process name followed by a decoded suffix, so each process uses its own file, while
 * the alternate file takes a single decoded name. Every write opens a fresh editor and finishes
 * with apply, which updates memory at once and persists in the background.
 */
package app.device2;

import android.content.SharedPreferences;

import app.bridge.Strings;
import app.info.AppUtils;
import app.prefs.cache.CachedSharedPreferences;

public class PrefsHelper {

    public static SharedPreferences getPrefs() {
        return CachedSharedPreferences.getInstance(AppUtils.getContext(), PREFS_NAME);
    }

    /**
     * Evaluated once when the class initializes, so the process name seen at that moment fixes the
     * file name for the life of the process.
     */
    public static final String PREFS_NAME = KeyPrefixProvider.getPrefix() + Strings.decode("");

    /**
     * Each call returns a new editor; values put on it are lost unless apply or commit is called.
     */
    public static SharedPreferences.Editor openEditor() {
        return getPrefs().edit();
    }


    public static void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void writeInt(String key, int value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int readInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }



    public static void writeLong(String key, long value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long readLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static SharedPreferences getAltPrefs() {
        return CachedSharedPreferences.getInstance(AppUtils.getContext(), Strings.decode(""));
    }

    /**
     * Takes its editor from the same cached instance that getAltPrefs returns, decoding the name
     * again on each call.
     */
    public static SharedPreferences.Editor openAltEditor() {
        return CachedSharedPreferences.getInstance(AppUtils.getContext(), Strings.decode(""))
                .edit();
    }

    public static void writeAltBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = openAltEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean readAltBoolean(String key, boolean defaultValue) {
        return getAltPrefs().getBoolean(key, defaultValue);
    }

    public static long readAltLong(String key, long defaultValue) {
        return getAltPrefs().getLong(key, defaultValue);
    }

    public static void writeAltLong(String key, long value) {
        SharedPreferences.Editor editor = openAltEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Only stages the value on the caller's editor; the caller must apply or commit it.
     */
    public static void putInt(String key, int value, SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }

}
