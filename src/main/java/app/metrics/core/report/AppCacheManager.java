package app.metrics.core.report;

import android.os.Bundle;

import app.tracking.core.report.EventReporter;

/** Sends the call metrics: counts each finished call by its path, and sends counts and errors as events. */
public final class AppCacheManager {
    private static final AppCacheManager INSTANCE = new AppCacheManager();

    private AppCacheManager() {
    }

    public static AppCacheManager getInstance() {
        return INSTANCE;
    }

    public static void reportError(int code) {
        EventReporter.reportError(code);
    }

    public void send(int code, Bundle args) {
        EventReporter.report(code, args);
    }

    /** Counts the call under its path; the counts go out as an event when {@link ApiException} flushes. */
    public static void reportCall(String callId, String url, byte networkType, int attempts, long connectTime,
                                  long secureStart, long attemptTime, long totalTime, String scheme, String error,
                                  long waitTime, long dnsTime, long startTime, long responseTime, long sslTime,
                                  long secureTime, String protocol, String query, String path) {
        ApiException.enqueue(path);
    }
}
