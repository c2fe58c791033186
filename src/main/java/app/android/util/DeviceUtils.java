/*
 * Checks the device brand and sales channel against decoded strings, and stores one string in the
 * preferences file named by ContextKeys.buildPrefsName. isRestrictedDevice runs the same test as
 * isRestrictedChannel, but it returns false early in two cases. isReady treats any non-empty
 * stored string as ready.
 */
package app.android.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.info.AppUtils;
import app.cache4.CacheManager;
import app.bridge.Strings;

public class DeviceUtils {
    public static boolean isRestrictedDevice() {
        // Outside the main process the answer is false before any brand or channel comparison
        // runs.
        if (!AppUtils.isMainProcess()) {
            return false;
        }
        // A positive cached long short-circuits to false. The default of 0 makes a missing entry
        // fall through to the brand test.
        if (CacheManager.getLongValue(Strings.decode(""), 0L) > 0) {
            return false;
        }
        return Strings.decode("").equalsIgnoreCase(Build.BRAND) || Strings.decode("").equalsIgnoreCase(Build.BRAND)
                || AppUtils.getChannelName().endsWith(Strings.decode(""));
    }

    /** Whether the advertising id has been read and kept (CacheInitializer.init). */
    public static boolean isReady() {
        return !TextUtils.isEmpty(readStoredValue());
    }

    public static boolean isBrandDevice() {
        return Strings.decode("").equalsIgnoreCase(Build.BRAND) || Strings.decode("").equalsIgnoreCase(Build.BRAND);
    }

    public static String readStoredValue() {
        return AppUtils.getContext().getSharedPreferences(ContextKeys.buildPrefsName(AppUtils.getContext()), 0).getString(Strings.decode(""), "");
    }

    public static void storeValue(String value) {
        SharedPreferences.Editor edit = AppUtils.getContext().getSharedPreferences(ContextKeys.buildPrefsName(AppUtils.getContext()), 0).edit();
        edit.putString(Strings.decode(""), value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // reporting no failure.
        edit.apply();
    }

    public static boolean isRestrictedChannel() {
        return Strings.decode("").equalsIgnoreCase(Build.BRAND) || Strings.decode("").equalsIgnoreCase(Build.BRAND)
                || AppUtils.getChannelName().endsWith(Strings.decode(""));
    }
}
