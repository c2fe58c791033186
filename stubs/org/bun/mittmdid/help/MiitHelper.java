/* Stand-in for the MSA device-id (OAID) helper, an SDK no registry serves: only the member the app calls. */
package org.bun.mittmdid.help;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The device's advertising id (OAID), computed here from the device's build fields. */
public class MiitHelper {
    public static String getOAID() {
        String device = Build.BRAND + '/' + Build.MODEL + '/' + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
