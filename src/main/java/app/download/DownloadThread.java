/*
 * Runs one download on a background thread, either as a single HTTP transfer or as a run of
 * segment URLs when TrackCodecs matches the task's mime type and file path. execute picks the path
 * and calls connectAndDownload for each URL; that method opens the connection, follows redirects,
 * adds headers and a byte range, and on 200 or 206 streams the body through writeToFile, readBody
 * and writeChunk into a RandomAccessFile. Failures travel as HttpStatusException carrying a status
 * code, which execute catches, may retry by calling itself again, and finally stores in the shared
 * record through recordResult. Resume offsets and progress are shared with the task through record
 * fields, while per-attempt values live in a TaskState.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.bridge.Strings;
import app.download.track.TrackCodec;
import app.track.codec.TrackCodecs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {
    public final Context context;
    public final DeviceHelper deviceHelper;
    public final DownloadTask taskInfo;
    public final SpeedTracker speedTracker;
    /**
     * Counts network retries across nested execute calls; connectAndDownload resets it to 0 after
     * each successful 200 or 206 transfer.
     */
    public int retryCount = 0;
    /**
     * Set after a nested execute returns, so the outer call's finally block skips recordResult and
     * the result is stored once.
     */
    public boolean retrying = false;
    /**
     * Progress record for this thread; downloaded, lastUpdated, startIndex and fileLength drive
     * resume offsets, ranges and segment positions.
     */
    public RecordJson.Record record;
    /**
     * Last HTTP code seen; recordResult copies it into record.volumeCount.
     */
    public int responseCode;
    /**
     * Volatile so a write from another thread is visible here; when set, checkBeforeStart calls
     * checkState, which clears it.
     */
    public volatile boolean pauseRequested;
    /**
     * Loaded in readBody for encrypted content and used by writeChunk to decode each chunk.
     */
    public KeyEntry decoder;

    /**
     * The task object may be used by other threads, which is why checkBeforeStart locks on it.
     */
    public DownloadThread(Context context, DeviceHelper deviceHelper, DownloadTask sharedDownloadTask,
                          SpeedTracker speedTracker, RecordJson.Record record) {
        super(Strings.get(""));
        this.context = context;
        this.deviceHelper = deviceHelper;
        this.taskInfo = sharedDownloadTask;
        this.speedTracker = speedTracker;
        this.record = record;
    }

    /**
     * Codes that execute treats as retryable network failures; for example 503 qualifies, while
     * 404 does not.
     */
    public static boolean isNetworkError(int statusCode) {
        return statusCode == 495
                || statusCode == 503
                || statusCode == 499
                || statusCode == 500;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    /**
     * Runs the whole download once and records the outcome; on a retryable network error it may
     * call itself again, so the stack can hold several nested calls.
     */
    public final void execute() {
        retrying = false;
        TaskState state = new TaskState(taskInfo, record);
        // Starts from the stored count, so consecutive failures accumulate across runs.
        int errorCount = record.errorCode;
        // Kept as the result when a non-HTTP Throwable escapes, because that handler does not
        // change statusCode.
        int statusCode = 491;
        String errorMessage = null;
        try {
            NetworkInfo networkInfo = deviceHelper.getNetworkInfo(taskInfo.networkId);
            if (networkInfo != null)
                state.networkType = networkInfo.getType();
            try {
                // Prefers primaryUrl and uses fallbackUrl only when it is empty; a malformed URL
                // becomes status 400.
                state.url = TextUtils.isEmpty(taskInfo.primaryUrl) ? new URL(taskInfo.fallbackUrl) : new URL(taskInfo.primaryUrl);
            } catch (MalformedURLException ex) {
                throw new HttpStatusException(400, ex);
            }
            if (TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath)) {
                // segmented task: every segment is downloaded on its own
                if (!TextUtils.isEmpty(taskInfo.tempPath)) {
                    // Resumes from the page number stored in tempPath; if no track parses, the
                    // download loop is skipped but verification still runs.
                    TrackCodec track = TrackCodecs.INSTANCE.parseTrack(taskInfo.tempPath);
                    int indexFrom = TrackCodecs.INSTANCE.parsePageNumber(taskInfo.tempPath);
                    if (track != null) {
                        for (int i = indexFrom; i < taskInfo.segments.size(); i++) {
                            state.url = new URL(taskInfo.segments.get(i).getUrl());
                            state.filePath = taskInfo.getPath(i);
                            // Progress deltas restart at zero for every segment.
                            state.lastBytes = 0;
                            connectAndDownload(state);
                            updateIndex(i);
                            // connectAndDownload copies record.downloaded into the start offset,
                            // so clearing it makes the next segment begin at byte 0.
                            record.downloaded = 0;
                        }
                    }
                    // Success here depends on segment verification rather than on the downloads
                    // alone; a failed check gives 487.
                    if (TrackCodecs.INSTANCE.verifySegments(context, taskInfo.mimeType, taskInfo.segments, taskInfo.fallbackUrl, taskInfo.extra)) {
                        statusCode = HttpURLConnection.HTTP_OK;
                    } else {
                        statusCode = 487;
                    }
                } else {
                    // Inclusive range, so flagCount is the index of the last segment fetched.
                    for (int i = record.startIndex; i <= record.flagCount; i++) {
                        state.url = new URL(taskInfo.segments.get(i).getUrl());
                        state.filePath = taskInfo.getPath(i);
                        state.lastBytes = 0;
                        // Stored before downloading, so an interrupted run resumes at this segment
                        // instead of skipping it.
                        record.startIndex = i;
                        record.downloaded = 0;
                        connectAndDownload(state);
                    }
                    statusCode = HttpURLConnection.HTTP_OK;
                }
            } else {
                connectAndDownload(state);
                statusCode = HttpURLConnection.HTTP_OK;
            }
        } catch (HttpStatusException httpError) {
            final int code = httpError.getStatusCode();
            statusCode = code;
            errorMessage = httpError.getMessage();
            String details = Strings.get("") + taskInfo.title + Strings.get("") + errorMessage;
            if (isNetworkError(code)) {
                // Example: stored count 2 and a failure with no bytes gives 3; a failure after
                // some bytes arrived resets it to 1.
                if (state.receivedData) {
                    errorCount = 1;
                } else {
                    errorCount++;
                }
                record.errorCode = errorCount;
                // Code 499 is never retried; otherwise a retry also needs the task's retry count
                // below the configured batch size.
                if (taskInfo.retryCount < SyncConfig.getMaxBatchSize(context) && code != 499) {
                    NetworkInfo networkInfo = deviceHelper.getNetworkInfo(taskInfo.networkId);
                    // A retry happens only on the same network type that the run started on, and
                    // only while it is connected.
                    if (networkInfo != null && networkInfo.getType() == state.networkType && networkInfo.isConnected()) {
                        if (retryCount < SyncConfig.getMaxNetworkRetries(context)) {
                            try {
                                retryCount++;
                                // The nested call downloads again and stores its own result.
                                execute();
                                retrying = true;
                            } catch (Exception ex) {
                            }
                        } else {
                            retrying = false;
                            // 194 marks retries exhausted, while 195 below marks a network change
                            // or disconnect; if the check above fails, the exception's own code
                            // stays.
                            statusCode = 194;
                        }
                    } else {
                        statusCode = 195;
                    }
                }
            }
        } catch (Throwable t) {
            // Builds the message from at most the first seven stack frames, joined with no
            // separator; the message is used only when there is no stack trace.
            final StackTraceElement[] stackTrace = t.getStackTrace();
            final String message;
            if (stackTrace != null) {
                final StringBuilder builder = new StringBuilder();
                int index = 0;
                for (StackTraceElement el : stackTrace) {
                    if (index <= 6) {
                        builder.append(el.toString());
                        index++;
                    } else {
                        break;
                    }
                }
                message = builder.toString();
            } else {
                message = t.getMessage();
            }
            errorMessage = message;
            String details = Strings.get("") + taskInfo.title + Strings.get("") + message;
        } finally {
            // 1001 pauses the task and sends a report, 416 marks it complete, and every other code
            // is recorded unless a nested retry already did so.
            if (statusCode == 1001) {
                taskInfo.pause();
                DownloadNotifier.sendReport(context, 1001, taskInfo.mimeType, taskInfo.fallbackUrl, taskInfo.extra, Strings.get(""));
            } else if (statusCode == 416) {
                taskInfo.complete();
            } else if (!retrying) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    // Successful runs are counted as one operation in TrafficStats.
                    TrafficStats.incrementOperationCount(1);
                }
                recordResult(state, statusCode, errorMessage, errorCount);
            }
        }
    }

    /**
     * Runs after every chunk in readBody; checks are made under the task lock in priority order:
     * phase 1 gives 193, paused or 490 gives 490, 416 gives 416, and an invalid record on a
     * segmented, not cancelled task gives 1001.
     */
    public final void checkBeforeStart(TaskState state) throws HttpStatusException {
        synchronized (taskInfo) {
            if (taskInfo.phase == 1) {
                throw new HttpStatusException(193, Strings.get(""));
            } else if (taskInfo.errorCode == 490 || taskInfo.paused) {
                throw new HttpStatusException(490, Strings.get(""));
            } else if (taskInfo.errorCode == 416) {
                throw new HttpStatusException(416, Strings.get(""));
            } else if (TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath) && !taskInfo.cancelled && !taskInfo.isRecordValid(record)) {
                throw new HttpStatusException(1001, Strings.get(""));
            }
        }
        if (pauseRequested) checkState();
    }

    /**
     * A missing or unparsable header gives -1, which is clamped to 0; recordResult later stores
     * the value in record.expiresAt.
     */
    public final void readContentLength(TaskState state, HttpURLConnection connection) {
        state.contentLength = connection.getHeaderFieldInt(Strings.get(""), -1);
        if (state.contentLength < 0) state.contentLength = 0;
    }

    /**
     * Clears the request flag first, so one request causes one check; any task state other than
     * ACTIVE aborts with 195 and the state's name.
     */
    public final void checkState() throws HttpStatusException {
        pauseRequested = false;
        final DownloadTask.State state = taskInfo.getState();
        if (state != DownloadTask.State.ACTIVE) {
            throw new HttpStatusException(195, state.name());
        }
    }

    /**
     * Reports only when both more than 4096 bytes and more than 1000 ms have passed since the last
     * report; for example 5000 bytes after 1200 ms reports, but 5000 bytes after 800 ms waits.
     */
    public final void reportProgress(TaskState state) {
        long now = SystemClock.elapsedRealtime();
        if (state.downloadedBytes - state.lastBytes > 4096 && now - state.lastUpdateTime > 1000) {
            if (TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath)) {
                // record.downloaded mirrors downloadedBytes here, so this adds just the bytes
                // since the last report.
                taskInfo.accumulatedBytes += record.downloaded - state.lastBytes;
                taskInfo.saveProgress();
            } else {
                taskInfo.requeue(record);
            }

            state.lastBytes = state.downloadedBytes;
            state.lastUpdateTime = now;
        }
    }

    /**
     * Task headers are added only when both name and value are non-empty, and the default user
     * agent only when none was set.
     */
    public final void addRequestHeaders(TaskState state, HttpURLConnection connection) {
        for (Pair<String, String> header : taskInfo.getHeaders()) {
            if (!TextUtils.isEmpty(header.second) && !TextUtils.isEmpty(header.first)) {
                connection.addRequestProperty(header.first, header.second);
            }
        }
        if (connection.getRequestProperty(Strings.get("")) == null) {
            connection.addRequestProperty(Strings.get(""), getUserAgent());
        }

        connection.setRequestProperty(Strings.get(""), Strings.get(""));
        if (taskInfo.rangeSupported && !TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath)) {
            // Range start is the record's base offset plus bytes already fetched; for example
            // lastUpdated 1000 and 200 downloaded start at 1200.
            String range = Strings.get("") + (state.downloadedBytes + record.lastUpdated) + Strings.get("");
            int limit = SyncConfig.getDefaultLimit(context);
            List<RecordJson.Record> records = taskInfo.records;
            if (records != null) {
                limit = records.size();
            }
            // The record's fileLength is appended as the range end for every record except the
            // last; the count comes from the task's records list, or from config when that list is
            // null.
            if (record.recordKey < limit - 1) {
                range += record.fileLength;
            }
            connection.addRequestProperty(Strings.get(""), range);
        } else {
            // Without a range the server sends from the start, so the byte count must restart too.
            state.downloadedBytes = 0;
        }
        if (state.downloadedBytes > 0) {
            state.partialDownload = true;
        }
        if (state.etag != null) {
            connection.addRequestProperty(Strings.get(""), state.etag);
        }
    }

    /**
     * Returns -1 at end of stream, as InputStream.read does.
     */
    public final int readBytes(TaskState state, byte[] buffer, InputStream stream) throws HttpStatusException {
        try {
            return stream.read(buffer);
        } catch (IOException ex) {
            // Saves the current byte count to the task's content URI before failing, so a later
            // run can resume from it.
            final ContentValues values = new ContentValues();
            values.put(Strings.get(""), state.downloadedBytes);
            context.getContentResolver().update(taskInfo.getUri(), values, null, null);
            // A paused or stopped task surfaces as 195 here rather than as a read error.
            checkState();
            if (isEncryptedTask(state)) {
                throw new HttpStatusException(489,
                        Strings.get("") + ex + Strings.get(""), ex);
            } else {
                // 495 counts as a network error, so execute may retry it; the encrypted case uses
                // 489, which it does not retry.
                throw new HttpStatusException(495, Strings.get("") + ex, ex);
            }
        }
    }

    public final String getUserAgent() {
        String userAgent = taskInfo.userAgent;
        if (userAgent != null) {
            return userAgent;
        } else {
            return Strings.get("");
        }
    }

    public final void updateIndex(int index) throws JSONException {
        taskInfo.updateIndex(index);
    }

    /**
     * Uses a 16 KB buffer; the decoder must load before the first read, and a missing key fails
     * with 406.
     */
    public final void readBody(RandomAccessFile threadFile, TaskState state, InputStream stream) throws HttpStatusException {
        final byte[] buffer = new byte[16384];
        if (ItemDao.isEncrypted(state.fileName)) {
            decoder = KeyEntry.load(context, state.fileName);
            if (decoder == null) {
                throw new HttpStatusException(406,
                        Strings.get("") + state.fileName + Strings.get(""));
            }
        }
        int bytesRead;
        while ((bytesRead = readBytes(state, buffer, stream)) != -1) {
            state.receivedData = true;
            // Writing comes before counting, so downloadedBytes and record.downloaded cover only
            // bytes that reached the file.
            writeChunk(threadFile, state, buffer, bytesRead);
            state.downloadedBytes += bytesRead;
            record.downloaded = state.downloadedBytes;
            reportProgress(state);
            // Lets pause, cancel or phase changes stop the transfer between chunks.
            checkBeforeStart(state);
        }
        // Final progress flush that skips the size and time thresholds of reportProgress.
        throttleOrRequeue(state);
        if (threadFile != null) {
            try {
                threadFile.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decodes at most once per chunk, even when the write is retried; decoding can change the
     * length, so bytesRead follows the decoded buffer.
     */
    public final void writeChunk(RandomAccessFile threadFile, TaskState state,
                                 byte[] buffer, int bytesRead) throws HttpStatusException {
        boolean reported = false;
        boolean decoded = false;
        speedTracker.onWrite(taskInfo.id, state.filePath, bytesRead);
        while (true) {
            try {
                if (ItemDao.isEncrypted(taskInfo.mimeType) && !decoded) {
                    buffer = decoder.decode(buffer, bytesRead);
                    if (buffer == null) throw new HttpStatusException(492,
                            Strings.get(""));
                    bytesRead = buffer.length;
                    decoded = true;
                }
                threadFile.length();
                threadFile.write(buffer, 0, bytesRead);
                return;
            } catch (Exception ex) {
                // The first failure notifies the speed tracker and tries once more; a second
                // failure throws 490 if the task is already marked 490, otherwise 492.
                if (reported == false) {
                    reported = true;
                    speedTracker.onWriteFailed(taskInfo.id, state.filePath, bytesRead);
                } else if (taskInfo.errorCode != 490) {
                    throw new HttpStatusException(492,
                            Strings.get("") + ex);
                } else {
                    throw new HttpStatusException(490, Strings.get(""));
                }
            }
        }
    }

    /**
     * Applies only to segmented tasks; the length header is ignored (treated as -1) when the other
     * header is present.
     */
    public final void prepareLength(HttpURLConnection connection, String existingFilePath) {
        if (TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath)) {
            final String headerDigest = connection.getHeaderField(Strings.get(""));
            final long totalBytes = (headerDigest == null) ? getHeaderLong(connection, Strings.get(""), -1) : -1;
            if (!TextUtils.isEmpty(taskInfo.tempPath)) {
                // With a temp path, the total is replaced only when the server reports a known,
                // different length.
                if (taskInfo.totalLength != totalBytes && totalBytes != -1) {
                    taskInfo.totalLength = totalBytes;
                    taskInfo.persist();
                }
            } else {
                File existingFile = new File(existingFilePath);
                // Only a segment file that does not yet exist adds to the total; for example a
                // total of 3000 and a 500-byte segment give 3500, and record.fileLength is set
                // even when it is -1.
                if (!existingFile.exists()) {
                    if (totalBytes != -1) {
                        taskInfo.totalLength += totalBytes;
                        taskInfo.persist();
                    }
                    record.fileLength = totalBytes;
                }
            }
        }
    }

    /**
     * Starts at record.downloaded and allows seven attempts shared by redirects and 403 retries;
     * running out gives 497.
     */
    public void connectAndDownload(TaskState state) throws HttpStatusException {
        state.resetRedirects();
        state.downloadedBytes = record.downloaded;
        while (state.redirectCount++ < 7) {
            HttpURLConnection connection = null;
            try {
                checkState();
                connection = (HttpURLConnection) state.url.openConnection();
                // Redirects are followed here so 301 targets can be remembered and counted against
                // the limit.
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(SyncConfig.getConnectTimeout(context));
                connection.setReadTimeout(SyncConfig.getReadTimeout(context));
                addRequestHeaders(state, connection);
                final int code = connection.getResponseCode();
                responseCode = code;
                switch (code) {
                    case 200:
                        // A 200 whose normalized content type matches the configured value fails
                        // with 499, which execute never retries.
                        if (Strings.get("").equals(normalizeMimeType(connection.getContentType()))) {
                            throw new HttpStatusException(499, Strings.get(""));
                        }
                        prepareLength(connection, state.filePath);
                        writeToFile(state, connection);
                        retryCount = 0;
                        return;
                    case 206:
                        prepareLength(connection, state.filePath);
                        writeToFile(state, connection);
                        retryCount = 0;
                        return;
                    case 301:
                    case 302:
                    case 303:
                    case 307: {
                        final String location = connection.getHeaderField(Strings.get(""));
                        // Resolves a relative Location against the current URL, then rebuilds it
                        // with spaces replaced.
                        state.url = new URL(state.url, location);
                        final String target = state.url.toString().replace(" ", Strings.get(""));
                        state.url = new URL(target);
                        if (code == 301) {
                            // Only permanent 301 moves are remembered.
                            state.redirectUrl = state.url.toString();
                        }
                        continue;
                    }
                    case 403:
                        // When either request property is set, the task handles the refusal and
                        // the request is sent again, using up one attempt.
                        if (!TextUtils.isEmpty(connection.getRequestProperty(Strings.get("")))
                                || !TextUtils.isEmpty(connection.getRequestProperty(Strings.get("")))) {
                            taskInfo.onForbidden();
                            continue;
                        }
                        readContentLength(state, connection);
                        throw new HttpStatusException(503, connection.getResponseMessage());
                    case 416:
                        // With ranges supported, 416 reaches execute, whose finally block marks
                        // the task complete.
                        if (taskInfo.rangeSupported) {
                            throw new HttpStatusException(416, Strings.get(""));
                        }
                        throw new HttpStatusException(489, Strings.get(""));
                    case 500:
                        throw new HttpStatusException(500, connection.getResponseMessage());
                    case 503:
                        readContentLength(state, connection);
                        throw new HttpStatusException(503, connection.getResponseMessage());
                    case 421:
                        // Only a cancelled segmented task turns 421 into 1001; otherwise it falls
                        // to the default case.
                        if (TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath) && taskInfo.cancelled) {
                            throw new HttpStatusException(1001, Strings.get(""));
                        }
                        // fall through
                    default:
                        // always throws
                        HttpStatusException.create(code, connection.getResponseMessage());
                        break;
                }
            } catch (IOException ex) {
                throw new HttpStatusException(495, ex);
            } finally {
                // Disconnecting is safe after a success, because the body is fully read before the
                // method returns.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw new HttpStatusException(497, Strings.get(""));
    }

    /**
     * Copies the final code, error count, content length and last HTTP code into the record before
     * passing it to the task.
     */
    public final void recordResult(TaskState state, int statusCode, String errorMessage, int errorCode) {
        record.statusCode = statusCode;
        record.errorCode = errorCode;
        record.expiresAt = state.contentLength;
        record.volumeCount = responseCode;
        taskInfo.updateRecord(record, errorMessage);
    }

    /**
     * A missing header makes parseLong receive null, which throws NumberFormatException and
     * returns the default.
     */
    public static long getHeaderLong(URLConnection connection, String field, long defaultValue) {
        try {
            return Long.parseLong(connection.getHeaderField(field));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final void writeToFile(TaskState state, HttpURLConnection connection) throws HttpStatusException {
        RandomAccessFile threadFile = null;
        InputStream stream;
        try {
            stream = connection.getInputStream();
        } catch (IOException ex) {
            throw new HttpStatusException(495, ex);
        }
        try {
            try {
                threadFile = new RandomAccessFile(new File(state.filePath), Strings.get(""));
                // Seeks to the same offset the range request started from, so resumed bytes land
                // after those already written.
                threadFile.seek(record.lastUpdated + state.downloadedBytes);
                readBody(threadFile, state, stream);
            } finally {
                FileTypes.closeQuietly(stream);
                FileTypes.closeQuietly(threadFile);
            }
        } catch (FileNotFoundException ex) {
            // Failing to open the stream gives retryable 495, while file errors give 492.
            throw new HttpStatusException(492, ex);
        } catch (IOException ex) {
            throw new HttpStatusException(492, ex);
        }
    }

    /**
     * Example: " Text/HTML; charset=UTF-8" becomes "text/html"; null stays null.
     */
    public static String normalizeMimeType(String type) {
        if (type == null) return null;
        type = type.trim().toLowerCase(Locale.ROOT);
        final int semicolonIndex = type.indexOf(';');
        if (semicolonIndex != -1) type = type.substring(0, semicolonIndex);
        return type;
    }

    public final boolean isEncryptedTask(TaskState state) {
        return ItemDao.isEncrypted(state.fileName);
    }

    /**
     * Same bookkeeping as reportProgress, with no size or time threshold.
     */
    public final void throttleOrRequeue(TaskState state) {
        if (!TrackCodecs.INSTANCE.matches(taskInfo.mimeType, taskInfo.filePath)) {
            taskInfo.requeue(record);
        } else {
            taskInfo.accumulatedBytes += record.downloaded - state.lastBytes;
            taskInfo.saveProgress();
        }
    }

    /**
     * Per-run state; execute builds one and reuses it for every URL in a segmented download.
     */
    public static class TaskState {
        public URL url;
        public String redirectUrl;
        public int redirectCount;
        public int contentLength = 0;
        public String etag;
        public String fileName;
        public String filePath;
        public boolean partialDownload;
        public boolean receivedData = false;
        public long downloadedBytes = 0;
        public long lastBytes = 0;
        public long lastUpdateTime = 0;
        /**
         * Stays 1 when no NetworkInfo is available at start.
         */
        public int networkType = 1;

        public TaskState(DownloadTask downloadTask, RecordJson.Record record) {
            // Holds the normalized mime type, which isEncryptedTask and readBody pass to
            // ItemDao.isEncrypted.
            fileName = normalizeMimeType(downloadTask.mimeType);
            final String url = downloadTask.fallbackUrl;
            filePath = downloadTask.filePath;
            downloadedBytes = record.downloaded;
        }

        public void resetRedirects() {
            redirectCount = 0;
        }
    }
}
