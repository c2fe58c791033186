package app.core.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.pkginfo.AppRecord;

/**
 * Opens an installed app: at its deep link when the record opens by one, else at its launcher
 * activity.
 */
public class AppLauncher {

    public boolean open(Context context, AppRecord record, int target) {
        Intent intent;
        if (target == AppRecord.TARGET_DEEP_LINK && !TextUtils.isEmpty(record.deepLink)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(record.deepLink));
            intent.setPackage(record.packageName);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(record.packageName);
        }
        return intent != null && start(context, intent);
    }

    public static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
