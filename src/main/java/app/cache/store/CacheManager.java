package app.cache.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the apks of tracked packages. A subclass queues them in a download index and hands
 * each status change on to the hooks here, which keep the last status of every download (the
 * {@code DownloadManager.STATUS_*} values: 1 pending, 2 running, 4 paused, 8 done, 16 failed).
 */
public abstract class CacheManager {

    public final Map<Long, Integer> states = new HashMap<>();

    /** The status of a failed download. */
    public abstract int getCacheType();

    /** The status of a finished download. */
    public abstract int getCacheLevel();

    /** Whether the status is one of a download still under way. */
    public abstract boolean isValidFlag(int flag);

    public abstract int queryCacheLevel(Context context, long id);

    public abstract void clearCache(Context context, long id);

    public abstract long enqueue(Context context, String url, String fileName, String title,
                                 boolean typeFlag, boolean priorityFlag);

    /** Where the apks go, the folder {@link ReportStore} finds them in. */
    public String getCacheDir(Context context) {
        return ReportStore.getInstance(context).dir().getAbsolutePath();
    }

    /** Drops the downloads that failed. */
    public void refresh(Context context) {
        for (Long id : new ArrayList<>(states.keySet())) {
            if (queryCacheLevel(context, id) == getCacheType()) {
                clearCache(context, id);
                states.remove(id);
            }
        }
    }

    public synchronized void onStatus(long id, int status) {
        states.put(id, status);
    }

    public void onCancel(long id) {
        onStatus(id, 1);
    }

    public void onPending(long id) {
        onStatus(id, 2);
    }

    public void onResume(long id) {
        onStatus(id, 2);
    }

    public void onPendingNamed(long id, String reason) {
        onStatus(id, 4);
    }

    public void onProgress(long id, long downloadedBytes, long totalBytes) {
        onStatus(id, getCacheLevel());
    }

    public void onFailed(long id, String fileName) {
        onStatus(id, getCacheType());
    }
}
