package app.metrics.report;

import android.content.Context;

import app.info.AppUtils;
import app.strings.VersionInfo;

/** The ids the app's version info gives each event, and whether they are sent with it. */
public final class IdentityProvider {
    private IdentityProvider() {
    }

    public static String getDeviceId(VersionInfo info) {
        return info.getDefaultValue();
    }

    public static String getToken(VersionInfo info) {
        return info.getDefaultLabel();
    }

    public static String getInstallId(VersionInfo info) {
        return info.getDefaultKey();
    }

    /** The ids go with the events once the app's facts are set up. */
    public static boolean isEnabled(Context context) {
        return AppUtils.isInitialized();
    }
}
