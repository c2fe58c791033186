/*
 * Reads the two slot constants from internal telephony classes by reflection, then asks a vendor
 * TelephonyManagerEx instance for the device ID of each slot. The constructor fixes sim1Index and
 * sim2Index once. getDeviceIds builds the extension manager from the stored context and passes it
 * to invokeDeviceIds, which calls getDeviceId(int) with both indexes. Failures surface as -1 for a
 * constant or null for the list.
 */
package app.sim;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Retrieves dual IMEI per SIM slot using MediaTek reflection API.
 */
public final class DualSimSlots {
    public final Context context;
    public final int sim1Index;
    public final int sim2Index;

    public DualSimSlots(Context context) {
        this.context = context;
        int slot1 = readStaticInt("com.android.internal.telephony.Phone", "GEMINI_SIM_1");
        String phoneClass = "com.android.internal.telephony.Phone";
        // Falls back to PhoneConstants, and phoneClass is switched so that GEMINI_SIM_2 is read
        // from the same class that supplied GEMINI_SIM_1.
        if (slot1 < 0) {
            phoneClass = "com.android.internal.telephony.PhoneConstants";
            slot1 = readStaticInt(phoneClass, "GEMINI_SIM_1");
            if (slot1 < 0) {
                sim1Index = -1;
                sim2Index = -1;
                return;
            }
        }
        sim1Index = slot1;
        sim2Index = readStaticInt(phoneClass, "GEMINI_SIM_2");
    }

    /**
     * Any exception, such as a missing class or field or a value that is not an Integer, yields
     * -1, so callers treat a negative value as absent.
     */
    public static int readStaticInt(String className, String fieldName) {
        try {
            Class<?> cls = Class.forName(className);
            Field f = cls.getField(fieldName);
            f.setAccessible(true);
            return (Integer) f.get(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public final boolean hasDualSim() {
        return sim1Index >= 0;
    }

    public final List<String> getDeviceIds() {
        try {
            Class<?> exCls = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Constructor<?> ctor = exCls.getDeclaredConstructor(Context.class);
            Object instance = ctor.newInstance(context);
            return invokeDeviceIds(exCls, instance, "getDeviceId");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The list holds two entries in slot order, and a failure in either call makes the whole
     * result null.
     */
    public final List<String> invokeDeviceIds(Class<?> cls, Object instance, String methodName) {
        try {
            Method m = cls.getMethod(methodName, int.class);
            return Arrays.asList(
                (String) m.invoke(instance, sim1Index),
                (String) m.invoke(instance, sim2Index)
            );
        } catch (Exception e) {
            return null;
        }
    }
}
