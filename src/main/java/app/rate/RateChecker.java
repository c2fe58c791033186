/*
 * Provides two separate eligibility checks. The first depends on the SIM card and the installer
 * package; the second depends on the record, the account and the install state.
 */
package app.rate;

import android.content.Context;

import app.android.util.DeviceStateUtils;
import app.android.util.SimOperatorInfo;
import app.pkginfo.AppRecord;

public class RateChecker {

    public static boolean isEligible(Context context) {
        boolean hasSim = SimOperatorInfo.hasSimCard(context);
        String installerPkg = context.getPackageManager().getInstallerPackageName(
                context.getPackageName());

        // A null installer name, as for a sideloaded app, also counts as not from the store, so
        // only a SIM is then required.
        return !"com.android.vending".equals(installerPkg) && hasSim;
    }

    public static boolean isEligible(Context context, AppRecord record) {

        // A null record gives false before isOwned is called.
        boolean isOwnedApp = record != null && record.isOwned();
        boolean hasAccount = DeviceStateUtils.hasAccount(context);
        boolean isInstalled = DeviceStateUtils.isInstalled(context);

        return isOwnedApp && hasAccount && isInstalled;
    }
}
