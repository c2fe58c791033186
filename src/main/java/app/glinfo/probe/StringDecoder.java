package app.glinfo.probe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.File;

/** Reads the device-check lists RootDetector keeps as text, and the device's debug flags. */
public final class StringDecoder {

    /**
     * Counts the entries found on the device: groups split by "\n", each "key=" then entries split
     * by ";"; the "su" group holds file paths, the others package names.
     */
    public static int countMatches(Context context, String groups) {
        int count = 0;
        PackageManager pm = context.getPackageManager();
        for (String group : groups.split("\n")) {
            int eq = group.indexOf('=');
            if (eq < 0) {
                continue;
            }
            boolean files = "su".equals(group.substring(0, eq));
            for (String entry : group.substring(eq + 1).split(";")) {
                if (entry.isEmpty()) {
                    continue;
                }
                if (files) {
                    if (new File(entry).exists()) {
                        count++;
                    }
                } else {
                    try {
                        pm.getPackageInfo(entry, 0);
                        count++;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }
        return count;
    }

    /** The app's debuggable flag and the system's adb setting, 1 when set. */
    public static int[] decodeFlags(Context context) {
        int debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
        int adb = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        return new int[]{debuggable, adb};
    }
}
