/*
 * Counts SIM slots from the platform and, when there are at least two, returns one device ID per
 * slot. From API 23 both the count and the IDs come straight from TelephonyManager. Below API 23
 * the count comes from SubscriptionManager and getDeviceId(int) is called by reflection.
 */
package app.sim;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets per-slot device IDs from TelephonyManager; the slot count comes from
 * TelephonyManager or SubscriptionManager.
 */
public final class SimCardInfo {
    public final TelephonyManager telephonyManager;
    public final int phoneCount;

    @TargetApi(22)
    public SimCardInfo(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (Build.VERSION.SDK_INT >= 23) {
            this.phoneCount = telephonyManager.getPhoneCount();
        } else {
            // Stays -1 if the SubscriptionManager call throws an Error, which makes
            // hasMultipleSims false.
            int count = -1;
            try {
                count = SubscriptionManager.from(context).getActiveSubscriptionInfoCountMax();
            } catch (Error ignore) {}
            phoneCount = count;
        }
    }

    public final boolean hasMultipleSims() {
        return phoneCount > 1;
    }

    public final List<String> getDeviceIds() {
        if (!hasMultipleSims()) return null;
        List<String> ids = new ArrayList<>(phoneCount);
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < phoneCount; i++) {
                ids.add(telephonyManager.getDeviceId(i));
            }
        } else {
            // If reflection fails partway, the IDs gathered so far are returned, which may be an
            // empty list.
            try {
                Method m = TelephonyManager.class.getMethod("getDeviceId", int.class);
                for (int i = 0; i < phoneCount; i++) {
                    ids.add((String) m.invoke(telephonyManager, i));
                }
            } catch (Exception ignore) {}
        }
        return ids;
    }
}
