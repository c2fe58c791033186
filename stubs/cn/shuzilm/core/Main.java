package cn.shuzilm.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device-id SDK's (cn.shuzilm) entry point, which no registry serves and whose native
 * part can't load here: it keeps the config and data it is given and computes the query id from the
 * device itself (Android id, hardware and build facts, the app's package), so the same device always
 * gets the same id. Queries answer only after {@link #init}.
 */
public final class Main {
    private static final Map<String, String> config = new HashMap<>();
    private static final Map<String, String> data = new HashMap<>();
    private static volatile Context appContext;

    private Main() {
    }

    public static void init(Context context, String key) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config.put("key", key);
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static synchronized int setData(String key, String value) {
        if (appContext == null) {
            return -1;
        }
        data.put(key, value);
        return 0;
    }

    public static String getQueryID(Context context, String channelId, String appId) {
        if (appContext == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + '|' + Build.MANUFACTURER + '|' + Build.MODEL + '|' + Build.FINGERPRINT + '|'
                + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static Map getQueryID(Context context, String channelId, String appId, int dataType, Listener listener) {
        String id = getQueryID(context, channelId, appId);
        if (id == null) {
            return null;
        }
        if (listener != null) {
            listener.handler(id);
        }
        Map<String, String> result = new HashMap<>();
        result.put("id", id);
        return result;
    }

    public static Map onEvent(Context context, String channelId, String appId, String eventId, int times, Listener listener) {
        Map result = getQueryID(context, channelId, appId, 1, listener);
        if (result != null) {
            result.put("event", eventId);
        }
        return result;
    }
}
