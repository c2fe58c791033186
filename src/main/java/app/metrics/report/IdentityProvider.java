package app.metrics.report;

import android.content.Context;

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

    /** The ids go with the events only where the app's version info gives a device id. */
    public static boolean isEnabled(Context context) {
        app.executor.EventReporter reporter = app.executor.EventReporter.getInstance();
        return reporter.getProxy() != null && reporter.getProxy().getDefaultValue() != null;
    }
}
