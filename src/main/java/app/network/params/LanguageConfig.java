package app.network.params;

import android.content.Context;

import app.cache3.CacheStore;
import app.bridge.Strings;

public class LanguageConfig {

    public static final String CACHE_KEY;

    static {
        // Only CACHE_KEY keeps its decoded value; the other results are discarded.
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        CACHE_KEY = Strings.decode("");
    }

    public static String load(Context context) {
        return CacheStore.save(context, CACHE_KEY);
    }
}
