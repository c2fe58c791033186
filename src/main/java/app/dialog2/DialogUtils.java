package app.dialog2;

import android.app.Activity;
import android.content.Context;

import app.cache.ApkInstaller;
import app.dialog.InstallDialogFactory;
import app.pkginfo.AppRecord;

/**
 * Asks before an apk is installed: the install prompt, when an activity is there to show it.
 */
public class DialogUtils {

    public static boolean shouldShowDialog(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /** Installs the apk once the prompt is confirmed. */
    public static void showUpdateDialog(Context context, final AppRecord record) {
        InstallDialogFactory.createDialog((Activity) context, record, "update",
                ctx -> ApkInstaller.install(ctx, record, false), ctx -> false);
    }
}
