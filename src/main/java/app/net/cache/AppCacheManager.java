package app.net.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last download speed (bytes per millisecond) seen for each request key. */
public final class AppCacheManager {
    private static final Map<String, Integer> speeds = new HashMap<>();

    private AppCacheManager() {
    }

    public static synchronized void report(Context context, String key, int speed) {
        speeds.put(key, speed);
    }
}
