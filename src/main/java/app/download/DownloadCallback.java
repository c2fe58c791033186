package app.download;

import app.download.model.DownloadInfo;

/**
 * Listens to downloads of the index: all of them ({@link MediaIndex#addListener}) or one
 * ({@link MediaIndex#addPendingItem}).
 */
public interface DownloadCallback {
    void onPending(long id);

    void onRunning(DownloadInfo info);

    void onPaused(DownloadInfo info);

    void onResumed(long id);

    void onStatusChanged(DownloadInfo info);

    void onSucceeded(DownloadInfo info);

    void onFailed(DownloadInfo info);

    void onCanceled(DownloadInfo info);

    void onFinished(long id);
}
