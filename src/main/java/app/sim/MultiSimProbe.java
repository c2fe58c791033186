/*
 * Collects up to two per-slot MultiSimTelephonyManager objects from its static getDefault(int) and
 * reads getDeviceId() from each. The constructor fills instances in slot order and stops at the
 * first slot that throws ArrayIndexOutOfBoundsException, whether directly or wrapped. probeClass
 * is set only when the whole lookup finished without any other exception. getDeviceIds skips empty
 * slots, so its list may hold fewer than two IDs.
 */
package app.sim;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Probes android.telephony.MultiSimTelephonyManager for per-slot instances.
 */
public final class MultiSimProbe {
    public final Object[] instances = new Object[2];
    public final Class<?> probeClass;

    public MultiSimProbe() {
        Class<?> cls = null;
        try {
            Class<?> found = Class.forName("android.telephony.MultiSimTelephonyManager");
            Method getDefault = found.getMethod("getDefault", int.class);
            getDefault.setAccessible(true);
            for (int i = 0; i < instances.length; i++) {
                try {
                    instances[i] = getDefault.invoke(null, i);
                } catch (ArrayIndexOutOfBoundsException ignore) {
                    break;
                } catch (InvocationTargetException e) {
                    // Other failures inside getDefault are rethrown to the outer catch, which
                    // leaves probeClass null even if earlier slots were already filled.
                    if (!(e.getCause() instanceof ArrayIndexOutOfBoundsException)) throw e;
                    break;
                }
            }
            // The class is only kept once the instance lookup went through
            cls = found;
        } catch (ClassNotFoundException ignore) {
        } catch (Exception ignore) {
        }
        probeClass = cls;
    }

    public final boolean hasInstance() {
        // Requires both the class and at least one filled slot.
        return probeClass != null && (instances[0] != null || instances[1] != null);
    }

    public final List<String> getDeviceIds() {
        if (probeClass == null) return null;
        try {
            Method getDeviceId = probeClass.getMethod("getDeviceId");
            List<String> ids = new ArrayList<>();
            for (Object inst : instances) {
                if (inst != null) {
                    ids.add((String) getDeviceId.invoke(inst));
                }
            }
            return ids;
        } catch (Exception e) {
            return null;
        }
    }
}
