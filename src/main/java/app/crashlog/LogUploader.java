package app.crashlog;

import android.content.Context;

import java.io.File;

import app.crash.core.BaseCrashHandler;
import app.crash.core.CrashReport2;

/**
 * Crash plugin: attaches the app's own log files (files/logs) to the report.
 */
public class LogUploader extends BaseCrashHandler {
    public final Context context;

    public LogUploader(Context context) {
        this.context = context;
    }

    @Override
    public void onCrash(CrashReport2 report, Thread thread, Throwable ex) {
        File[] logs = new File(context.getFilesDir(), "logs").listFiles();
        if (logs != null) {
            for (File log : logs) {
                try {
                    report.getFileAccess().storeFile(log.getName(), log);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
