package app.crash;

import android.content.Context;

import java.io.File;

public class CrashReportFactory {

    /**
     * Builds a DiskCache for the throwable from the cache and log directories BaseLoader resolves
     * for this context.
     */
    public static DiskCache create(Context context, Throwable throwable) {
        File cacheDir = BaseLoader.getCacheDir(context);
        File logDir = BaseLoader.getLogDir(context);
        return new DiskCache(cacheDir, logDir, throwable);
    }
}
