package app.core.report.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Reads the app's own package info. */
public final class PackageInfoReader {
    private PackageInfoReader() {
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
