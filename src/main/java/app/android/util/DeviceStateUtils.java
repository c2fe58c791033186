package app.android.util;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;

/**
 * What the device offers the install and rate prompts: a store account, the Play Store app, and
 * this app's leave to install packages.
 */
public final class DeviceStateUtils {
    public static final String STORE_PACKAGE = "com.android.vending";

    private DeviceStateUtils() {
    }

    /** A Google account is signed in on the device. */
    public static boolean hasAccount(Context context) {
        try {
            return AccountManager.get(context).getAccountsByType("com.google").length > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The Play Store app is installed. */
    public static boolean isInstalled(Context context) {
        return PackageUtils.hasPackage(context, STORE_PACKAGE);
    }

    /** This app may install packages (always below Android O, where no such leave exists). */
    public static boolean isSignedIn(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }
}
