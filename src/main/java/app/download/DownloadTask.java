package app.download;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import app.download.model.DownloadInfo;
import app.download.track.TrackCodec;
import app.track.codec.TrackCodecs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One download as its threads share it: {@link DownloadThread2} asks the server for the file (its
 * type, length and place), then {@link #finish()} hands the bytes to {@link DownloadThread} workers,
 * one per byte range, which report back through {@link #requeue} and {@link #updateRecord}. Its
 * notification shows the progress.
 */
public class DownloadTask {
    public enum State {
        ACTIVE, PAUSED, CANCELLED
    }

    public final Context context;
    public final long id;
    public int notifyId;
    public int networkId;
    public String title;
    public String url;
    public String primaryUrl;
    public String fallbackUrl;
    public String redirectUrl;
    public String fileUri;
    public String filePath;
    public String mimeType;
    public String userAgent;
    public String etag;
    public String extra;
    public String trackName;
    public String tempPath;
    public List<TrackCodec.Segment> trackList;
    public List<TrackCodec.Segment> segments;
    public ArrayList<Pair<String, String>> headers = new ArrayList<>();
    public List<RecordJson.Record> records;
    public boolean rangeSupported;
    public boolean resumable;
    public boolean paused;
    public boolean cancelled;
    public boolean fallback;
    public int phase;
    public int retryCount;
    public int errorCode;
    public int status = 190;
    public String message;
    public long totalBytes = -1;
    public long totalLength;
    public long contentLength;
    public long downloadedBytes;
    public long accumulatedBytes;

    public DownloadTask(Context context, long id, String url, String title) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.notifyId = (int) id;
        this.url = url;
        this.title = title;
    }

    public ArrayList<Pair<String, String>> getHeaders() {
        return headers;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(AppRuntime.getContentUri(context), id);
    }

    public synchronized State getState() {
        if (cancelled) return State.CANCELLED;
        if (paused) return State.PAUSED;
        return State.ACTIVE;
    }

    public synchronized void pause() {
        paused = true;
    }

    /** The server refused the request with its extra headers: the next try goes without them. */
    public synchronized void onForbidden() {
        headers.clear();
    }

    /** The whole body was saved by the probe itself (a track without a segment list). */
    public void markFallback() {
        fallback = true;
    }

    /** The probe is done: either the file is already in place, or the workers fetch it. */
    public void finish() {
        if (fallback) {
            complete();
            return;
        }
        primaryUrl = redirectUrl != null ? redirectUrl : url;
        fallbackUrl = url;
        segments = trackList;
        records = new ArrayList<>();
        if (TrackCodecs.INSTANCE.matches(mimeType, filePath) && segments != null) {
            RecordJson.Record record = new RecordJson.Record();
            record.flagCount = segments.size() - 1;
            records.add(record);
        } else {
            int count = rangeSupported && totalBytes > 0 ? SyncConfig.getDefaultLimit(context) : 1;
            long part = count > 1 ? totalBytes / count : 0;
            for (int i = 0; i < count; i++) {
                RecordJson.Record record = new RecordJson.Record();
                record.recordKey = i;
                record.lastUpdated = i * part;
                record.fileLength = i < count - 1 ? (i + 1) * part - 1 : -1;
                records.add(record);
            }
        }
        DeviceHelper deviceHelper = new DeviceHelper(context);
        SpeedTracker speedTracker = new SpeedTracker();
        status = 192;
        for (RecordJson.Record record : new ArrayList<>(records)) {
            new DownloadThread(context, deviceHelper, this, speedTracker, record).start();
        }
    }

    public synchronized boolean isRecordValid(RecordJson.Record record) {
        return records != null && records.contains(record);
    }

    /** The file of segment {@code index} of a segmented track. */
    public String getPath(int index) {
        String path = filePath + "." + index;
        segments.get(index).path = path;
        return path;
    }

    /** Segment {@code index} is done: the track resumes after it. */
    public synchronized void updateIndex(int index) {
        tempPath = TrackCodecs.pathOf(tempPath) + "#" + (index + 1);
    }

    /** A worker's bytes so far: the download's progress is the sum over its ranges. */
    public synchronized void requeue(RecordJson.Record record) {
        long sum = 0;
        for (RecordJson.Record r : records) {
            sum += r.downloaded;
        }
        downloadedBytes = sum;
        showProgress();
    }

    public synchronized void saveProgress() {
        downloadedBytes = accumulatedBytes;
        showProgress();
    }

    public synchronized void persist() {
        if (totalLength > 0) {
            totalBytes = totalLength;
        }
        showProgress();
    }

    /** A worker ended; when all have, the download is done or failed with the first error. */
    public synchronized void updateRecord(RecordJson.Record record, String errorMessage) {
        for (RecordJson.Record r : records) {
            if (AppRuntime.isFlagged(r.statusCode)) return;
        }
        for (RecordJson.Record r : records) {
            if (r.statusCode != 200) {
                reportError(r.statusCode, r.volumeCount, errorMessage);
                return;
            }
        }
        complete();
    }

    public synchronized void complete() {
        status = 200;
        if (filePath != null) {
            downloadedBytes = new File(filePath).length();
            totalBytes = downloadedBytes;
        }
        DownloadNotifier.notifyFinished(context, title, notifyId, true);
        for (DownloadCallback listener : listeners()) {
            listener.onSucceeded(toInfo());
        }
    }

    public synchronized void reportError(int status, int httpCode, String message) {
        this.status = status;
        this.errorCode = httpCode;
        this.message = message;
        DownloadNotifier.notifyFinished(context, title, notifyId, false);
        for (DownloadCallback listener : listeners()) {
            listener.onFailed(toInfo());
        }
    }

    /** The index's listeners: those of all downloads and those of this one. */
    public final List<DownloadCallback> listeners() {
        MediaIndex index = MediaIndex.getInstance(context);
        synchronized (index) {
            List<DownloadCallback> listeners = new ArrayList<>(index.getItems());
            List<DownloadCallback> own = index.getPendingItems().get(id);
            if (own != null) listeners.addAll(own);
            return listeners;
        }
    }

    public final DownloadInfo toInfo() {
        DownloadInfo info = new DownloadInfo();
        info.downloadId = id;
        info.mUrl = url;
        info.mTitle = title;
        info.mFileName = filePath;
        info.mMimeType = mimeType;
        info.mTotalBytes = totalBytes;
        info.downloadedBytes = downloadedBytes;
        info.mStatus = status;
        info.mCode = errorCode;
        info.mMessage = message;
        info.reason = message;
        return info;
    }

    public final void showProgress() {
        DownloadNotifier.notifyProgress(context, title, url, notifyId, downloadedBytes, totalBytes);
    }
}
