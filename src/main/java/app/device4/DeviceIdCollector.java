package app.device4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.sim.DualSimSlots;
import app.sim.MSimDeviceIds;
import app.sim.MultiSimProbe;
import app.sim.SimCardInfo;

/**
 * The device's ids (IMEI/MEID), one a SIM slot: asked of the platform's multi-SIM API first, then of
 * the vendors' dual-SIM managers, then of the single-slot TelephonyManager. Only with the phone-state
 * permission; without it the list is empty.
 */
public final class DeviceIdCollector {

    public static List<String> getDeviceIds(Context context) {
        List<String> ids = new ArrayList<>();
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ids;
        }
        try {
            List<String> found = new SimCardInfo(context).getDeviceIds();
            if (found == null) found = new MSimDeviceIds(context).getDeviceIds();
            if (found == null) found = new DualSimSlots(context).getDeviceIds();
            if (found == null) found = new MultiSimProbe().getDeviceIds();
            if (found == null) {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                found = new ArrayList<>();
                found.add(telephony.getDeviceId());
            }
            for (String id : found) {
                if (!TextUtils.isEmpty(id) && !ids.contains(id)) ids.add(id);
            }
        } catch (RuntimeException ignored) {
            // a vendor manager that refuses the call leaves the ids found so far
        }
        return ids;
    }
}
