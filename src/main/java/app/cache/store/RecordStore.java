package app.cache.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which versions of the tracked packages were already handed out, so each is handed
 * out once.
 */
public class RecordStore {

    public static RecordStore instance;

    public final SharedPreferences prefs;

    public RecordStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("install_records", Context.MODE_PRIVATE);
    }

    public static synchronized RecordStore from(Context context) {
        if (instance == null) {
            instance = new RecordStore(context);
        }
        return instance;
    }

    public static RecordKey keyFor(CacheEntry entry) {
        return new RecordKey(entry.packageName, entry.versionCode);
    }

    /** True the first time the key is asked for. */
    public synchronized boolean isNew(RecordKey key) {
        String name = key.toString();
        if (prefs.contains(name)) {
            return false;
        }
        prefs.edit().putLong(name, System.currentTimeMillis()).apply();
        return true;
    }

    public static class RecordKey {
        public final String packageName;
        public final int versionCode;

        public RecordKey(String packageName, int versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            return packageName + "@" + versionCode;
        }
    }
}
