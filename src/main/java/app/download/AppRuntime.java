package app.download;

import android.content.Context;
import android.net.Uri;

/**
 * Where the download index lives and what its status codes mean: 1xx pending or running (194-196
 * waiting for a retry or a network), 2xx done, 4xx and 5xx failed for good.
 */
public final class AppRuntime {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".downloads";
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/downloads");
    }

    public static boolean isPermanentError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isTransientError(int status) {
        return status >= 194 && status <= 196;
    }

    /** Not finished yet: the sync service still has work for it. */
    public static boolean isFlagged(int status) {
        return status >= 100 && status < 200;
    }
}
