package app.crashlog;

import java.io.File;

import app.crash.core.BaseCrashHandler;
import app.crash.core.CrashReport2;

/**
 * Crash plugin: adds how much room the app's storage has left, which explains many I/O crashes.
 */
public class AppCacheManager extends BaseCrashHandler {

    @Override
    public void onCrash(CrashReport2 report, Thread thread, Throwable ex) {
        File data = android.os.Environment.getDataDirectory();
        report.getStorage().put("disk_free", String.valueOf(data.getFreeSpace()));
    }
}
