/*
 * Checks a permission for the current process and reads an integer system setting, choosing the
 * API by platform level.
 */
package app.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import app.bridge.Strings;

public class PermissionUtils {

    public static boolean isRuntimePermissionSupported(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Both must be true: an app targeting 22 on an API 30 device gives false.
        return targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
    }

    public static int checkPermissionStatus(Context context, String permission) {
        int permStatus = PackageManager.PERMISSION_GRANTED;
        if (permission == null) {
            throw new IllegalArgumentException(Strings.get(""));
        }

        // The status starts as granted, so a failed check stays granted on older platforms or
        // targets.
        try {
            permStatus = context.checkPermission(permission, Process.myPid(), Process.myUid());
        } catch (Exception e) {
            // A failed check counts as denied only where runtime permissions apply
            if (isRuntimePermissionSupported(context)) {
                permStatus = PackageManager.PERMISSION_DENIED;
            }
        }
        return permStatus;
    }

    public static boolean isSettingEnabled(Context context) {
        int trackingLimited;
        int sdkVer = Build.VERSION.SDK_INT;
        ContentResolver cr = context.getContentResolver();
        // API 17 and above reads Settings.Global, older devices read Settings.System. A missing
        // setting counts as 0, and only exactly 1 counts as enabled.
        if (sdkVer >= 17) {
            trackingLimited = Settings.Global.getInt(cr, Strings.get(""), 0);
        } else {
            trackingLimited = Settings.System.getInt(cr, Strings.get(""), 0);
        }
        return trackingLimited == 1;
    }
}
