package app.cache.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.prefs.remote.LocalPrefs;

/**
 * What the install flow keeps for each tracked package: its last entry, that entry's signature,
 * its state and version, and when it was last prompted. One preferences file a package, the one
 * that {@code RemotePrefs} reads under {@link #prefsName}.
 */
public class PrefsHelper {

    public static final Gson GSON = new Gson();

    public static String prefsName(String packageName) {
        return "install_" + packageName;
    }

    public static SharedPreferences prefs(Context context, String packageName) {
        return LocalPrefs.getPreferences(context, prefsName(packageName));
    }

    public static void save(Context context, CacheEntry entry) {
        prefs(context, entry.packageName).edit()
                .putString("entry", GSON.toJson(entry))
                .putString("signature", signatureOf(entry))
                .putInt("state", entry.state)
                .putInt("version_code", entry.versionCode)
                .commit();
    }

    /** The stored entry, or one with state -1 when none is stored. */
    public static CacheEntry loadEntry(Context context, String packageName) {
        String json = prefs(context, packageName).getString("entry", null);
        CacheEntry entry = json == null ? null : GSON.fromJson(json, CacheEntry.class);
        if (entry == null) {
            entry = new CacheEntry(packageName, null, null, null, -1, 0, null, -1, 0, 0, null, null, null,
                    null, null, 0, 0, 0, 0, null);
        }
        return entry;
    }

    /** The signature of the stored entry, "" when none is stored. */
    public static String getString(Context context, String packageName) {
        return prefs(context, packageName).getString("signature", "");
    }

    /** Tells one version of an entry from another. */
    public static String signatureOf(CacheEntry entry) {
        return entry.id + ":" + entry.versionCode + ":" + entry.md5 + ":" + entry.downloadUrl;
    }

    public static int getIntOrNegOne(Context context, String packageName) {
        return prefs(context, packageName).getInt("state", -1);
    }

    public static int getIntOrMin(Context context, String packageName) {
        return prefs(context, packageName).getInt("version_code", Integer.MIN_VALUE);
    }

    public static void clearPrefs(Context context, String packageName) {
        prefs(context, packageName).edit().clear().commit();
    }

    public static void markPrompted(Context context, String packageName) {
        prefs(context, packageName).edit().putLong("prompted", System.currentTimeMillis()).apply();
    }
}
