/*
 * Gets the device IDs of slots 0 and 1 from the "phone_msim" system service through reflective
 * calls on MSimTelephonyManager. The constructor records the class and whether multi-SIM is
 * enabled. getDeviceIds then refuses only when the class is absent or the service reported
 * multi-SIM as disabled.
 */
package app.sim;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Retrieves dual IMEI via android.telephony.MSimTelephonyManager.
 */
public final class MSimDeviceIds {
    public final Class<?> msimClass;
    public final Object msimManager;
    /**
     * 1 means enabled, 0 disabled, and -1 means there was no service or the check failed; -1 still
     * lets getDeviceIds try.
     */
    public final int multiSimState;

    public MSimDeviceIds(Context context) {
        msimManager = context.getSystemService("phone_msim");
        if (msimManager != null) {
            Class<?> cls = null;
            try {
                cls = Class.forName("android.telephony.MSimTelephonyManager");
            } catch (ClassNotFoundException ignore) {}
            // Stays null when the class cannot be loaded, which makes hasMsim false.
            msimClass = cls;
            int state = -1;
            try {
                Method m = cls.getMethod("isMultiSimEnabled");
                state = ((Boolean) m.invoke(msimManager)).booleanValue() ? 1 : 0;
            } catch (Exception ignore) {}
            multiSimState = state;
        } else {
            msimClass = null;
            multiSimState = -1;
        }
    }

    public final boolean hasMsim() {
        return msimClass != null;
    }

    public final List<String> getDeviceIds() {
        if (msimClass == null || multiSimState == 0) return null;
        try {
            Method m = msimClass.getMethod("getDeviceId", int.class);
            return Arrays.asList(
                (String) m.invoke(msimManager, 0),
                (String) m.invoke(msimManager, 1)
            );
        } catch (Exception e) {
            return null;
        }
    }
}
