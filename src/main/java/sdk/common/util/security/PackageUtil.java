package sdk.common.util.security;

import android.content.Context;

import app.makemoney.init.SpConfig;

/** The install channel, as the app's settings hold it. */
public final class PackageUtil {
    public static String getChannel(Context context) {
        return SpConfig.INSTANCE.getChannel();
    }
}
