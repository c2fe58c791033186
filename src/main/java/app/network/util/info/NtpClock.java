/*
 * Process-wide clock that caches one server time together with the monotonic elapsed time when it
 * was fetched, and extrapolates from that pair on each read. now fetches synchronously through
 * NtpClient on first use and again once the cache is an hour old. That fetch blocks the calling
 * thread, so currentTime refuses to run on the main thread.
 */
package app.network.util.info;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

import app.bridge.Strings;

public class NtpClock {
    public NtpClient client = new NtpClient();
    /**
     * Volatile because sync may write these fields on one thread while now reads them on another;
     * an ntpTime of 0 means no sync has succeeded.
     */
    public volatile long ntpTime;
    public volatile long elapsedAtSync;
    public ExecutorService executor = ShadowExecutors.newOptimizedSingleThreadExecutor(Strings.decode(""));

    public static NtpClock getInstance() {
        return NtpClock.SingletonHolder.getInstance();
    }

    @WorkerThread
    public static long currentTime() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A sync can block for up to the 10-second socket timeout.
            throw new RuntimeException(Strings.decode(""));
        }
        return getInstance().now();
    }

    public final long now() {
        // With no successful sync yet, this tries one and returns ntpTime, which is still 0 if
        // that attempt failed.
        if (ntpTime == 0) {
            sync(null);
        } else {
            long now = ntpTime + (SystemClock.elapsedRealtime() - elapsedAtSync);
            // resync once the cached time is an hour old
            if (now - ntpTime >= 3_600_000) {
                sync(null);
            }
            // Returns the value extrapolated before any resync; for example, 3,700,000 ms after a
            // sync it returns ntpTime + 3,700,000 and also triggers a resync.
            return now;
        }

        return ntpTime;
    }

    public final void sync(Callback2 callback) {
        // On success the callback receives the stored time; on failure the cached values stay as
        // they were.
        if (client.requestTime(Strings.decode(""), 10_000)) { // 10 sec
            ntpTime = client.getTime();
            elapsedAtSync = SystemClock.elapsedRealtime();
            if (callback != null) {
                callback.onSuccess(ntpTime);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public interface Callback2 {
        void onSuccess(long ntpTime);

        void onFailure();
    }

    /**
     * The nested holder creates INSTANCE when the holder is first accessed, so every getInstance
     * call shares that one clock.
     */
    public static class SingletonHolder {
        public static final NtpClock INSTANCE = new NtpClock();

        public static NtpClock getInstance() {
            return INSTANCE;
        }
    }
}
