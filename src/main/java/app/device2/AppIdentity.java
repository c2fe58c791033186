/*
 * Builds a time-stamped token and reports the current network type; the token is a decoded prefix
 * joined with the current millisecond time and passed through TextDecoder.encode.
 */
package app.device2;

import android.content.Context;

import app.bridge.Strings;
import app.android.util.TextDecoder;
import app.network.util.info.NetworkUtils;

public class AppIdentity {

    public static String createToken(Context context) {
        return TextDecoder.encode(Strings.decode("") + System.currentTimeMillis());
    }

    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

}
