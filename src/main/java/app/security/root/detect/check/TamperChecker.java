/*
 * Tests whether the app runs in an altered environment using five probes that isCompromised joins
 * with a short-circuiting OR. Each probe catches its own exceptions and reports false on failure,
 * so a null Context only disables the checks that need it.
 */
package app.security.root.detect.check;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import app.internal.reflect.util.bridge.Log2;
import app.internal.reflect.util.bridge.NativePaths;
import app.bridge.Strings;

public class TamperChecker {

    public final boolean checkUid() {
        boolean result = false;
        try {
            // Android gives each user a UID block of 100000, so this quotient is the user id: uid
            // 10123 gives 0 and passes, while 1010123 gives 10, a secondary user or profile, and
            // is flagged.
            if (android.os.Process.myUid() / 100000 != 0) {
                Log2.trace(Strings.decode(""));
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public final boolean checkDuplicatePackage(Context context) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        try {
            String myPkg = context.getPackageName();
            int count = 0;

            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo p : packages) {
                if (myPkg.equals(p.packageName)) count++;
                // A second entry with this app's package name ends the scan.
                if (count > 1) {
                    Log2.trace(Strings.decode(""));
                    result = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public final boolean checkMapsForHooks() {
        BufferedReader reader = null;
        boolean found = false;
        try {
            reader = new BufferedReader(new FileReader(Strings.decode("")));
            String line;
            // Re-checking found stops reading after the first line holding any systemDirs entry;
            // finally closes the reader on every path.
            while ((line = reader.readLine()) != null && !found) {
                for (String dataPrefix : NativePaths.systemDirs) {
                    if (line.contains(dataPrefix)) {
                        Log2.trace(Strings.decode("") + dataPrefix);
                        found = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException ignored) {
            }
        }
        return found;
    }

    public boolean isCompromised(Context context) {
        // checkDataDirPath runs first; it and checkDuplicatePackage both return false for a null
        // context.
        boolean result = checkDataDirPath(context)
                || checkDuplicatePackage(context)
                || checkUid()
                || checkMapsForHooks()
                || checkReflectionHook();

        Log2.trace(Strings.decode("") + result);
        return result;
    }

    /**
     * Calls a one-String method on a fresh instance of a named class and flags a result whose
     * runtime class name differs from the expected one; a null result or any reflection failure
     * throws inside the try and gives false.
     */
    public final boolean checkReflectionHook() {
        boolean result = false;
        try {
            Class<?> cls = Class.forName(Strings.decode(""));
            Object ret = cls.getMethod(Strings.decode(""), String.class).invoke(cls.newInstance(), Strings.decode(""));

            String type = ret.getClass().getName();
            if (!Strings.decode("").equals(type)) {
                Log2.trace(Strings.decode("") + type);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean checkDataDirPath(Context context) {
        boolean result = false;
        try {
            // A null context throws here and is caught, giving false.
            String path = context.getFilesDir().getPath();
            for (String dataPrefix : NativePaths.systemDirs) {
                if (path.contains(dataPrefix)) {
                    Log2.trace(Strings.decode(""));
                    result = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
