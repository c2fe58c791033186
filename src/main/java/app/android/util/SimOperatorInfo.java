package app.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's SIM state. */
public final class SimOperatorInfo {
    private SimOperatorInfo() {
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
