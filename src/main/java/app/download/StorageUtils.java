package app.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Picks the file a download is saved to.
 */
public final class StorageUtils {
    /**
     * The file the item names ({@code hint}, a file URI) or else a file named from the address and
     * type in the destination folder; its folder is created.
     */
    public static String resolvePath(Context context, String url, String hint, String contentDisposition,
                                     String contentLocation, String mimeType, String extra, long contentLength,
                                     DownloadDestination destination) {
        File file;
        if (!TextUtils.isEmpty(hint) && "file".equals(Uri.parse(hint).getScheme())) {
            file = new File(Uri.parse(hint).getPath());
        } else {
            File dir = destination != null ? destination.dir : context.getExternalFilesDir(null);
            file = new File(dir, FileNameResolver.resolveFileName(url, contentDisposition, mimeType));
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
