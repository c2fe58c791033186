/*
 * Callbacks for when a download starts, makes progress, fails or finishes.
 */
package app.download;

import app.download.model.DownloadInfo;

@Deprecated
public interface PendingItem {
    void onStart(DownloadInfo info);
    void onProgress(long count);
    void onFailed(String message, DownloadInfo info);
    void onFinished(DownloadInfo info);
}
