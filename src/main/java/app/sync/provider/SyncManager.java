package app.sync.provider;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote config the other code reads: the values the server last sent. Its status is -1 until
 * the first answer arrives, then 1.
 */
public final class SyncManager {
    private static final Map<String, String> values = new HashMap<>();
    private static volatile int status = -1;

    private SyncManager() {
    }

    public static int getStatus() {
        return status;
    }

    public static synchronized String getValue(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public static String load(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    /** Takes the values of the server's answer. */
    public static synchronized void update(Map<String, String> answer) {
        values.clear();
        values.putAll(answer);
        status = 1;
    }
}
