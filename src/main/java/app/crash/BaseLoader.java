package app.crash;

import android.content.Context;

import java.io.File;

/**
 * Where the crash reports live in the app's files: the working directory of the report being
 * collected, its archive, the stored reports waiting to be sent and the typed report folders.
 */
public final class BaseLoader {

    public static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    public static File getBaseDir(Context context) {
        return dir(context.getFilesDir(), "crash");
    }

    public static File getCacheDir(Context context) {
        return dir(getBaseDir(context), "current");
    }

    public static File getLogDir(Context context) {
        return new File(getBaseDir(context), "current.log");
    }

    public static File getCacheRoot(Context context) {
        return dir(getBaseDir(context), "pending");
    }

    public static File getCacheDirectory(Context context) {
        return dir(getBaseDir(context), "stored");
    }

    public static File getCacheFile(Context context, boolean create) {
        File file = new File(getBaseDir(context), "records");
        return file;
    }

    public static File getReportDir(Context context, boolean create) {
        File dir = new File(getBaseDir(context), "reports");
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void init(Context context) {
        getCacheRoot(context);
        getCacheDirectory(context);
    }

    public static void loadExtra(Context context) {
        FileCleaner.trimCache(context);
        FileCleaner.trimDirCache(context);
    }
}
