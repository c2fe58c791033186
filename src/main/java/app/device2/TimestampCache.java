/*
 * Records when each tag was last seen and reports the milliseconds since then, with all access
 * synchronized on the class. Recording and failed lookups can trigger a sweep on the shared
 * executor at most once every two hours, which drops entries older than six hours or stamped in
 * the future.
 */
package app.device2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.executor.TaskExecutors;

public class TimestampCache {

    public static HashMap getCache() {
        return cache;
    }

    public static final HashMap<String, Long> cache = new HashMap<>(20);
    public static long lastCleanupTime = System.currentTimeMillis();


    public static synchronized void record(String tag) {
        cache.put(tag, System.currentTimeMillis());
        scheduleCleanup();
    }

    public static synchronized long elapsedSince(String tag) {
        // Returns -1 for an unknown tag or a stored time ahead of the clock, and only these miss
        // paths go on to schedule a cleanup.
        if (cache.containsKey(tag)) {
            long startTime = cache.get(tag);
            long currentTime = System.currentTimeMillis();
            if (currentTime >= startTime) {
                return currentTime - startTime;
            }
        }


        scheduleCleanup();
        return -1L;
    }

    public static synchronized void scheduleCleanup() {
        long currentTime = System.currentTimeMillis();
        // lastCleanupTime starts at class load, so no sweep is scheduled during the first two
        // hours of the process.
        if (currentTime - lastCleanupTime > TimeUnit.HOURS.toMillis(2)) {
            TaskExecutors.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // The sweep runs on another thread, so it takes the same class lock that
                    // record and elapsedSince hold to avoid modifying the map concurrently.
                    synchronized (TimestampCache.class) {
                        Iterator<Map.Entry<String, Long>> iterator = getCache().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Long> entry = iterator.next();
                            long timestamp = entry.getValue();
                            if (timestamp > currentTime || currentTime - timestamp > TimeUnit.HOURS.toMillis(6)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            });
            // Set when the task is scheduled rather than when it runs, so a delayed sweep does not
            // cause a second one to be queued.
            lastCleanupTime = System.currentTimeMillis();
        }
    }
}
