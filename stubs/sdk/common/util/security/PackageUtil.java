// Stand-in for the channel reader of an outside packaging SDK (sdk.common.util.security.PackageUtil),
// which reads the install channel from the APK: here the channel comes from the app's settings.
package sdk.common.util.security;

import android.content.Context;

import app.makemoney.init.SpConfig;

public final class PackageUtil {
    public static String getChannel(Context context) {
        return SpConfig.INSTANCE.getChannel();
    }
}
