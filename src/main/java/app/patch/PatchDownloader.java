package app.patch;

import android.text.TextUtils;

import app.android.util.TextDecoder;
import app.download.FileTypes;
import app.patch.loader.callback.Callback2;
import app.patch.loader.callback.PatchInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an offered patch into its file on a thread of its own and hands the file to the callback
 * when its md5 is the one offered; else it leaves no file behind and reports the check done.
 */
public final class PatchDownloader {

    public static void download(final PatchInfo info, final File outputFile, final Callback2<?> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fetch(info.getUrl(), outputFile) && TextUtils.equals(info.getMd5(), TextDecoder.digest(outputFile))) {
                    callback.onDownloaded(outputFile);
                } else {
                    outputFile.delete();
                    callback.onComplete();
                }
            }
        }, PatchDownloader.class.getSimpleName()).start();
    }

    static boolean fetch(String url, File outputFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            FileTypes.closeQuietly(in);
            FileTypes.closeQuietly(out);
        }
    }
}
