package app.cache.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tracked packages that were reported, each with the source that reported it, and their
 * downloaded apks (one file a package, in the download folder).
 */
public class ReportStore {

    public static ReportStore instance;

    public final Context context;
    public final SharedPreferences prefs;

    public ReportStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("install_reports", Context.MODE_PRIVATE);
    }

    public static synchronized ReportStore getInstance(Context context) {
        if (instance == null) {
            instance = new ReportStore(context);
        }
        return instance;
    }

    public void put(String packageName, String category) {
        prefs.edit().putString(packageName, category).apply();
    }

    public String get(String packageName) {
        return prefs.getString(packageName, null);
    }

    /** Forgets the package and deletes its apk. */
    public void remove(Context context, String packageName) {
        prefs.edit().remove(packageName).apply();
        File file = getFile(packageName);
        if (file != null) {
            file.delete();
        }
    }

    /** Forgets the packages that are no longer among the entries. */
    public void prune(List<CacheEntry> entries) {
        prune(entries, null);
    }

    /** Forgets the packages of the category (of any, when null) that are no longer among the entries. */
    public void prune(List<CacheEntry> entries, String category) {
        Set<String> kept = new HashSet<>();
        for (CacheEntry entry : entries) {
            kept.add(entry.packageName);
        }
        for (Map.Entry<String, ?> stored : prefs.getAll().entrySet()) {
            if (!kept.contains(stored.getKey()) && (category == null || category.equals(stored.getValue()))) {
                prefs.edit().remove(stored.getKey()).apply();
            }
        }
    }

    public File dir() {
        File dir = new File(context.getFilesDir(), "apk");
        dir.mkdirs();
        return dir;
    }

    /** The package's apk, null when none was downloaded. */
    public File getFile(String packageName) {
        File file = new File(dir(), packageName + ".apk");
        return file.exists() ? file : null;
    }

    /**
     * Whether the package is installed in the apk's version or a newer one; without an apk,
     * whether it is installed at all unless {@code needFile}.
     */
    public boolean isFileInstalled(String packageName, File file, boolean needFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (file == null) {
            return !needFile;
        }
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return archive == null || installed.versionCode >= archive.versionCode;
    }
}
