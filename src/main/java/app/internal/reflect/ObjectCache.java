package app.internal.reflect;

import java.util.HashMap;

/** Holds each request's host by the request's key until its permission window answers. */
public final class ObjectCache {
    public static final String keyFirst = "key";
    public static final String keySecond = "permissions";
    private static final ObjectCache instance = new ObjectCache();
    private final HashMap<Long, Object> hosts = new HashMap<>();

    public static ObjectCache getInstance() {
        return instance;
    }

    public synchronized void put(long key, Object host) {
        hosts.put(key, host);
    }

    public synchronized Object remove(long key) {
        return hosts.remove(key);
    }
}
