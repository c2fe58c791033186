package app.download;

import android.os.SystemClock;

import java.io.File;

/**
 * Counts the bytes the workers write, for a download's speed, and makes room when a write fails.
 */
public class SpeedTracker {
    public long startTime = SystemClock.elapsedRealtime();
    public long written;
    public int failures;

    public synchronized void onWrite(long id, String path, int count) {
        written += count;
    }

    /** A write failed: the folder may have gone; it is made again before the one retry. */
    public synchronized void onWriteFailed(long id, String path, int count) {
        failures++;
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /** Bytes per second since the start. */
    public synchronized long getSpeed() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        return elapsed <= 0 ? written : written * 1000 / elapsed;
    }
}
