package app.cache.store;

import android.content.Context;

import com.google.gson.Gson;

import app.prefs.remote.RemotePrefs;

/**
 * What the install flow keeps for each tracked package: its last entry, that entry's signature,
 * its state and version, and when it was last prompted.
 */
public class PrefsHelper {

    public static final Gson GSON = new Gson();

    public static String prefsName(String packageName) {
        return "install_" + packageName;
    }

    public static void save(Context context, CacheEntry entry) {
        String name = prefsName(entry.packageName);
        RemotePrefs.commitString(context, name, "entry", GSON.toJson(entry));
        RemotePrefs.commitString(context, name, "signature", signatureOf(entry));
        RemotePrefs.commitInt(context, name, "state", entry.state);
        RemotePrefs.commitInt(context, name, "version_code", entry.versionCode);
    }

    /** The stored entry, or one with state -1 when none is stored. */
    public static CacheEntry loadEntry(Context context, String packageName) {
        String json = RemotePrefs.getString(context, prefsName(packageName), "entry", null);
        CacheEntry entry = json == null ? null : GSON.fromJson(json, CacheEntry.class);
        if (entry == null) {
            entry = new CacheEntry(packageName, null, null, null, -1, 0, null, -1, 0, 0, null, null, null,
                    null, null, 0, 0, 0, 0, null);
        }
        return entry;
    }

    /** The signature of the stored entry, "" when none is stored. */
    public static String getString(Context context, String packageName) {
        return RemotePrefs.getString(context, prefsName(packageName), "signature", "");
    }

    /** Tells one version of an entry from another. */
    public static String signatureOf(CacheEntry entry) {
        return entry.id + ":" + entry.versionCode + ":" + entry.md5 + ":" + entry.downloadUrl;
    }

    public static int getIntOrNegOne(Context context, String packageName) {
        return RemotePrefs.getInt(context, prefsName(packageName), "state", -1);
    }

    public static int getIntOrMin(Context context, String packageName) {
        return RemotePrefs.getInt(context, prefsName(packageName), "version_code", Integer.MIN_VALUE);
    }

    public static void clearPrefs(Context context, String packageName) {
        RemotePrefs.clear(context, prefsName(packageName));
    }

    public static void markPrompted(Context context, String packageName) {
        RemotePrefs.commitLong(context, prefsName(packageName), "prompted", System.currentTimeMillis());
    }
}
