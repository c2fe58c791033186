package app.cache.store;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.FileTypes;

/**
 * Fetches a url into a file on the calling thread and hands the file to the listener. The body is
 * written beside the file first, so a broken download never stands as a cached file.
 */
public final class FileDownloader {

    public interface DownloadListener {
        int getPriority();

        boolean shouldHandle(String url, File file);

        void onDownloaded(String url, File file);
    }

    public static void download(Context context, String url, File file, DownloadListener listener) {
        File part = new File(file.getPath() + ".part");
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return;
        } finally {
            FileTypes.closeQuietly(in);
            FileTypes.closeQuietly(out);
        }
        if (part.renameTo(file) && listener != null && listener.shouldHandle(url, file)) {
            listener.onDownloaded(url, file);
        }
    }
}
