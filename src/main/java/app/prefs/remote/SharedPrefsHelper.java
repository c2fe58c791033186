/*
 * Static wrappers around SharedPreferences that look each file up by name in private mode on the
 * application context, falling back to the given context when that is null. Reads return the
 * stored value or the caller's default. Each write opens its own editor and finishes it at once,
 * so writes are never batched across calls. Single-value writes, clear and remove use apply, which
 * updates memory at once and writes to disk in the background. putAll and putBundle use commit,
 * which writes before returning; its result is ignored.
 */
package app.prefs.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class SharedPrefsHelper
{
    public static final SharedPreferences getPrefs(Context context, String prefName)
    {
        final Context prefContext = context.getApplicationContext();
        return (prefContext != null ? prefContext : context).getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll2(Context context, String prefName)
    {
        // Gives every entry of the file; an empty file gives an empty map.
        return getPrefs(context, prefName).getAll();
    }

    public static float getFloat(Context context, String prefName, String key, float defValue)
    {
        return getPrefs(context, prefName).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String prefName, String key, float value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void clear(Context context, String prefName)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        // Empties the whole file, not a single key.
        editor.clear();
        editor.apply();
    }

    public static void putStringSet(Context context, String prefName, String key, Set<String> value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        // Replaces the whole stored set for key rather than merging into it.
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Every value is cast to String, so any other type throws ClassCastException before commit and
     * nothing is written; a null value is stored through putString, which removes the key.
     */
    public static void putAll(Context context, String prefName, Map map)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        for (Object key1 : map.keySet())
        {
            String key2 = (String) key1;
            editor.putString(key2, (String) map.get(key1));
        }
        editor.commit();
    }

    public static void remove(Context context, String prefName, String key)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void putInt(Context context, String prefName, String key, int value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String prefName, String key, boolean defValue)
    {
        return getPrefs(context, prefName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String prefName, String key, boolean value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Only Integer, String, Long, Float and Boolean values are written; any other type, such as
     * the string lists getAll packs, is skipped without error.
     */
    public static void putBundle(Context context, String prefName, Bundle bundle)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();

        for (String key : bundle.keySet())
        {
            Object v = bundle.get(key);
            if (v instanceof Integer)
            {
                editor.putInt(key, (Integer) v);
            }
            else if (v instanceof String)
            {
                editor.putString(key, (String) v);
            }
            else if (v instanceof Long)
            {
                editor.putLong(key, (Long) v);
            }
            else if (v instanceof Float)
            {
                editor.putFloat(key, (Float) v);
            }
            else if (v instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) v);
            }
        }
        editor.commit();
    }

    public static Set<String> getStringSet2(Context context, String prefName, String key)
    {
        // The null default makes a missing key return null rather than an empty set.
        return getPrefs(context, prefName).getStringSet(key, null);
    }

    public static long getLong(Context context, String prefName, String key, long defValue)
    {
        return getPrefs(context, prefName).getLong(key, defValue);
    }

    public static void putLong(Context context, String prefName, String key, long value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean contains(Context context, String prefName, String key)
    {
        return getPrefs(context, prefName).contains(key);
    }

    public static String getString(Context context, String prefName, String key, String defaultValue)
    {
        return getPrefs(context, prefName).getString(key, defaultValue);
    }

    public static int getInt(Context context, String prefName, String key, int defValue)
    {
        return getPrefs(context, prefName).getInt(key, defValue);
    }

    public static void putString(Context context, String prefName, String key, String value)
    {
        final SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
