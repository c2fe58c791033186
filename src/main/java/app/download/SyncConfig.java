package app.download;

import android.content.Context;

/**
 * The download manager's limits: retries, worker threads per download and network timeouts.
 */
public final class SyncConfig {
    /** Attempts a download gets (from the start) before it stays failed. */
    public static int getMaxBatchSize(Context context) {
        return 5;
    }

    /** Immediate reconnects a worker makes after a network error. */
    public static int getMaxNetworkRetries(Context context) {
        return 3;
    }

    /** Worker threads (byte ranges) one download is split into. */
    public static int getDefaultLimit(Context context) {
        return 3;
    }

    public static int getConnectTimeout(Context context) {
        return 20000;
    }

    public static int getReadTimeout(Context context) {
        return 20000;
    }
}
