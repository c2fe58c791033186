/*
 * Reads facts about the running app from the package manager and Build: a 16-byte MD5 of the first
 * signing signature, the app label, the first install time, the device model, and whether the app
 * was never updated. The signature, install-time and update checks return null, 0 or false when a
 * lookup fails rather than throwing.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfo {

    public static byte[] getSignatureBytes(Context context) {

        // An MD5 digest is 16 bytes long, so the whole digest fills this buffer.
        byte[] signatureChecksum = new byte[16];
        Signature[] signatures = null;
        try {
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                // Only the first signature is hashed; any further signatures are ignored.
                System.arraycopy(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()), 0, signatureChecksum, 0, 16);
                return signatureChecksum;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        // Reached when the package has no signatures, the package lookup fails or MD5 is
        // unavailable.
        return null;
    }


    public static String getAppLabel(Context context) {
        int appLabelId = getPackageInfo(context).applicationInfo.labelRes;
        return context.getResources().getString(appLabelId);
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.firstInstallTime;
        }
        // Reached when getPackageInfo yielded null, so callers such as TimeWindows see an install
        // time at the epoch.
        return 0;
    }




    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isNeverUpdated(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // True only while both times are equal, which holds for an install that has had no
            // update applied since.
            return firstInstallTime == lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    @Nullable
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Any exception from the lookup is swallowed, so callers must handle a null result.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception ignored) {
        }
        return packageInfo;
    }

}
