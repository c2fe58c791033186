package install.platform;

import android.content.Context;

import java.io.File;

import app.cache.store.ReportStore;

/**
 * The install flow's start-up chores: the apks of tracked packages that are installed in their
 * version by now are deleted.
 */
public class PushTasks {

    public static void initialize(Context context) {
        ReportStore store = ReportStore.getInstance(context);
        File[] files = store.dir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".apk") && store.isFileInstalled(name.substring(0, name.length() - 4), file, true)) {
                file.delete();
            }
        }
    }
}
