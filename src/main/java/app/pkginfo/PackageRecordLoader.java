package app.pkginfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import app.cache.store.CacheEntry;
import app.cache.store.PrefsHelper;

/**
 * The record of a tracked package, from its stored entry and the version installed.
 */
public class PackageRecordLoader {

    /** The record and its entry, null when nothing is stored for the package. */
    public static Pair<AppRecord, CacheEntry> load(Context context, String packageName) {
        CacheEntry entry = PrefsHelper.loadEntry(context, packageName);
        if (entry.state < 0) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        return new Pair<>(new AppRecord(entry, info), entry);
    }
}
