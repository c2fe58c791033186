/*
 * Downloads one task's URL on its own thread. run picks a request URL, which is a track URL from
 * TrackCodecs or the task URL, then issues HttpURLConnection requests in a loop of at most seven
 * attempts, following redirects by hand and retrying after some forbidden responses. On a 200
 * response, startDownload copies response headers into the task and resolves the save path. For
 * track-codec tasks without a track list, saveBody also streams the body to task.filePath.
 * Failures become HttpStatusException codes passed to task.reportError, and attemptCount,
 * statusCode and mimeType carry state from run into the helper methods.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import app.bridge.Strings;
import app.track.codec.TrackCodecs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class DownloadThread2 extends Thread {

    public Context context;
    public DownloadTask task;
    public DownloadDestination destPath;

    /**
     * Normalized content type of the latest response, set by readResponseHeaders and compared with
     * task.mimeType in startDownload to decide whether to change the file extension.
     */
    public String mimeType;

    /**
     * Incremented at each loop check in run, so it is 1 during the first request; startDownload
     * reads a value above 1 as a request reached after a redirect or a forbidden retry.
     */
    public int attemptCount;
    /**
     * Last HTTP response code, passed as the second argument of reportError; it stays 0 if no
     * response was read.
     */
    public int statusCode;

    public DownloadThread2(Context context, DownloadTask task, DownloadDestination destPath) {
        super(Strings.value(""));
        this.task = task;
        this.context = context;
        this.destPath = destPath;
    }

    @Override
    public void run() {
        try {
            String u;
            // For track-codec tasks the URL comes from the parsed track name, or else from the
            // first track; an empty result falls back to task.url below.
            if (TrackCodecs.INSTANCE.matches(task.mimeType, task.filePath)) {
                if (!TextUtils.isEmpty(task.trackName)) {
                    String r = TrackCodecs.INSTANCE.parseName(task.trackName);
                    u = TextUtils.isEmpty(r) ? "" : r;
                } else if (task.trackList != null && task.trackList.size() > 0) {
                    u = task.trackList.get(0).getUrl();
                } else {
                    u = "";
                }
            } else {
                u = "";
            }
            u = TextUtils.isEmpty(u) ? task.url.toString() : u;
            // The cleaned URL is written back to task.url, so notifications and path resolution
            // use the same string as the request.
            u = task.url = u.replace(" ", Strings.value(""));

            URL url;
            try {
                url = new URL(u);
            } catch (MalformedURLException e) {
                // A malformed URL is reported as 400 before any request is made.
                throw new HttpStatusException(400, e);
            }
            // Post-increment means the body runs while the old count is below 7, so at most seven
            // requests; after the seventh, attemptCount is 8 and the loop exits to the 497 error.
            while (attemptCount++ < 7) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection)url.openConnection();
                    // Redirects are followed by hand below, so each hop uses up an attempt and can
                    // update task.url.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(SyncConfig.getConnectTimeout(context));
                    conn.setReadTimeout(SyncConfig.getReadTimeout(context));
                    applyHeaders(conn);

                    statusCode = conn.getResponseCode();

                    switch (statusCode) {
                        case 200:
                            if (task.totalBytes >= -1L) {
                                DownloadNotifier.notifyProgress(context, task.title, task.url, task.notifyId);
                            }
                            // Non-track tasks only resolve headers and save path here; track tasks
                            // that have tracks skip both; track tasks without tracks also write
                            // the body through saveBody and are marked as fallback.
                            if (!TrackCodecs.INSTANCE.matches(task.mimeType, task.filePath)) {
                                startDownload(conn);
                            } else {
                                if (task.trackList == null || task.trackList.size() <= 0) {
                                    startDownload(conn);
                                    saveBody(conn);
                                    task.markFallback();
                                }
                            }
                            task.finish();
                            return;
                        case 301:
                        case 302:
                        case 303:
                        case 307:
                            final String location = conn.getHeaderField(Strings.value(""));
                            // The target is resolved against the current URL, so relative values
                            // work. A malformed target throws MalformedURLException, which is an
                            // IOException, so the catch below turns it into 495.
                            final String urlString = new URL(url, location).toString()
                                    .replace(" ", Strings.value(""));
                            url = new URL(urlString);
                            task.redirectUrl = urlString;
                            // Only a 301 replaces task.url; the other redirect codes only record
                            // redirectUrl.
                            if (statusCode == 301) {
                                task.url = url.toString();
                            }
                            continue;
                        case 403:
                            // If either request header is set, the task is told through
                            // onForbidden and the request is retried, using up an attempt;
                            // otherwise 403 is reported as 503 after recording the content length.
                            if (!TextUtils.isEmpty(conn.getRequestProperty(Strings.value(""))) ||
                                    !TextUtils.isEmpty(conn.getRequestProperty(Strings.value("")))) {
                                task.onForbidden();
                                continue;
                            }
                            parseContentLength(conn);
                            throw new HttpStatusException(503, conn.getResponseMessage());
                        case 503:
                            parseContentLength(conn);
                            throw new HttpStatusException(503, conn.getResponseMessage());
                        case 500:
                            throw new HttpStatusException(500, conn.getResponseMessage());
                        default:
                            // create() always throws for an unhandled status
                            HttpStatusException.create(statusCode, conn.getResponseMessage());
                            throw null;
                    }
                } catch (IOException e) {
                    DownloadNotifier.sendTag(e.getMessage());
                    throw new HttpStatusException(495, e);
                } finally {
                    // Runs on continue and return too, so each attempt releases its connection
                    // before the next one.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            // Reached only when redirects or forbidden retries use up all seven attempts.
            throw new HttpStatusException(497, Strings.value(""));
        } catch (HttpStatusException e) {
            task.reportError(e.getStatusCode(), statusCode, e.getMessage());
        } catch (Throwable e) {
            // Any other failure, including runtime errors, is reported as 491.
            task.reportError(491, statusCode, e.getMessage());
        }
    }

    /**
     * Copies response headers into the task, and for non-track tasks may rewrite the file
     * extension, fills an empty MIME type, and stores the resolved save path in task.filePath.
     * Track-codec tasks return right after the headers are read.
     */
    public final void startDownload(HttpURLConnection conn) {
        readResponseHeaders(conn);
        final TrackCodecs codec = TrackCodecs.INSTANCE;
        if (codec.matches(task.mimeType, task.filePath)) {
            return;
        }
        MediaIndex accessor = MediaIndex.getInstance(context.getApplicationContext());

        // The extension is replaced only if the media index allows deletion, the server gave a
        // type with a usable extension, and either the type changed on a later attempt or the URI
        // ends with the given suffix; the text after the last separator is swapped for the new
        // extension.
        if (accessor.deletable) {
            boolean doReplace =
                    (attemptCount > 1 && !TextUtils.equals(task.mimeType, mimeType)) ||
                            (task.fileUri != null && task.fileUri.endsWith(Strings.value("")));
            if (doReplace && !TextUtils.isEmpty(mimeType)) {
                MimeTypeMap mtp = MimeTypeMap.getSingleton();
                String extension = mtp.getExtensionFromMimeType(mimeType);
                if (extension != null && extension.length() != 0 && !Strings.value("").equals(extension) && !Strings.value("").equals(extension)) {
                    int index = task.fileUri.lastIndexOf(Strings.value(""));
                    task.fileUri = task.fileUri.substring(0, index + 1) + extension;
                    task.mimeType = mimeType;
                }
            }
        }
        // Outside the replacement branch, a server type only fills an empty task type and never
        // overrides an existing one.
        if (TextUtils.isEmpty(task.mimeType) && !TextUtils.isEmpty(mimeType)) {
            task.mimeType = mimeType;
        }
        String pathToSave = StorageUtils.resolvePath(context, task.url, task.fileUri, null, null, task.mimeType,
                task.extra, task.totalBytes, destPath);
        task.filePath = pathToSave;
    }

    /**
     * getHeaderFieldInt gives -1 for a missing or unparsable header, which is clamped to 0 so
     * contentLength is never negative.
     */
    public final void parseContentLength(HttpURLConnection conn) {
        task.contentLength = conn.getHeaderFieldInt(Strings.value(""), -1);
        if (task.contentLength < 0L) {
            task.contentLength = 0L;
        }
    }

    /**
     * Falls back to a fixed default when the task has no user agent.
     */
    public final String getUserAgent() {
        String userAgent = task.userAgent;
        if (userAgent == null) {
            userAgent = Strings.value("");
        }
        return userAgent;
    }

    public final void readResponseHeaders(HttpURLConnection conn) {
        mimeType = DownloadThread.normalizeMimeType(conn.getContentType());

        task.etag = conn.getHeaderField(Strings.value(""));

        long contentLength = -1L;
        // The length header is read only when another header is absent, and only a positive value
        // overwrites totalBytes, so a size known from before survives a response that gives none.
        if (conn.getHeaderField(Strings.value("")) == null) {
            contentLength = DownloadThread.getHeaderLong(conn, Strings.value(""), -1L);
        }

        if (contentLength > 0L) {
            task.totalBytes = contentLength;
        }

        final String transferEncoding = conn.getHeaderField(Strings.value(""));

        // A file name is derived only when the task has no URI yet; the root directory is created
        // if needed and the name is appended as a file URI.
        if (TextUtils.isEmpty(task.fileUri)) {
            String filename = FileNameResolver.resolveFileName(task.url, transferEncoding, mimeType);
            final File file = new File(FileTypes.getRootPath(context));
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri outUri = Uri.withAppendedPath(Uri.fromFile(file), filename);
            task.fileUri = outUri.toString();
        }

        final String transferEncoding2 = conn.getHeaderField(Strings.value(""));
        // Only a matching header value marks the task resumable; otherwise progress is reset and
        // any partial file at filePath is deleted, so the download restarts from zero.
        if (Strings.value("").equals(transferEncoding2)) {
            task.resumable = true;
        } else {
            task.resumable = false;
            task.downloadedBytes = 0L;
            if (!TextUtils.isEmpty(task.filePath)) {
                new File(task.filePath).delete();
            }
        }

        // totalBytes still at -1 means no positive length has arrived on this or an earlier
        // response.
        final boolean needToCheckNetwork = task.totalBytes == -1L;
        if (needToCheckNetwork) {
            DownloadNotifier.notifyStarted(context, task.title, task.url, task.notifyId);
        }
    }

    /**
     * Copies the whole body to task.filePath in 1024-byte chunks and overwrites any existing file.
     * Failing to open the response stream maps to 495, and any failure while opening the file or
     * copying maps to 492.
     */
    public final void saveBody(HttpURLConnection conn) throws HttpStatusException {
        InputStream in;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            throw new HttpStatusException(495, e);
        }
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos;
        try {
            bis = new BufferedInputStream(in);

            fos = new FileOutputStream(task.filePath);
            bos = new BufferedOutputStream(fos);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            throw new HttpStatusException(492, e);
        } catch (IOException e) {
            throw new HttpStatusException(492, e);
        } finally {
            FileTypes.closeQuietly(in);
            FileTypes.closeQuietly(bis);
            // Closing the buffered output stream flushes its remaining bytes into the file.
            FileTypes.closeQuietly(bos);
        }
    }

    /**
     * Adds only task headers that have both a name and a value; addRequestProperty keeps repeated
     * names as extra values. A default user agent is added only if no task header set one, and the
     * last property is set outright, replacing any value a task header gave it.
     */
    public final void applyHeaders(HttpURLConnection conn) {
        ArrayList<Pair<String, String>> headers = task.getHeaders();
        for (Pair<String, String> header : headers) {
            if (TextUtils.isEmpty(header.second)) {
                continue;
            }
            if (!TextUtils.isEmpty(header.first)) {
                conn.addRequestProperty(header.first, header.second);
            }
        }
        boolean noUserAgent = conn.getRequestProperty(Strings.value("")) == null;
        if (noUserAgent) {
            conn.addRequestProperty(Strings.value(""), getUserAgent());
        }
        conn.setRequestProperty(Strings.value(""), Strings.value(""));
    }
}
