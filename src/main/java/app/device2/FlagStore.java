/*
 * Keeps a timestamp, a last-check time, a count and an enabled flag in shared preferences through
 * PrefsHelper. The enabled flag lives in the alternate store and is cached in static fields after
 * its first read or write.
 */
package app.device2;

import app.bridge.Strings;
import app.info.AppUtils;

public class FlagStore {

    public static boolean enabled = true;

    public static long getTimestamp() {
        return PrefsHelper.readLong(Strings.decode(""), 0);
    }

    public static void setTimestamp(long timestamp) {
        PrefsHelper.writeLong(Strings.decode(""), timestamp);
    }

    public static long getLastCheckTime() {
        return PrefsHelper.readLong(Strings.decode(""), 0);
    }

    public static void setLastCheckTime(long lastCheckTime) {
        PrefsHelper.writeLong(Strings.decode(""), lastCheckTime);
    }

    public static int getCount() {
        return PrefsHelper.readInt(Strings.decode(""), 0);
    }

    public static void setCount(int count) {
        PrefsHelper.writeInt(Strings.decode(""), count);
    }

    public static boolean initialized;

    /**
     * The first call loads the stored value, defaulting to true; later calls return the cached
     * field without touching storage.
     */
    public static synchronized boolean isEnabled() {
        if (!initialized) {
            enabled = PrefsHelper.readAltBoolean(Strings.decode(""), true);
            initialized = true;
        }
        return enabled;
    }

    public static synchronized void setEnabled(boolean enabled) {
        // When AppUtils.isInitialized() is false only the in-memory value changes, yet initialized
        // is still set, so isEnabled will not later overwrite it from storage.
        if (AppUtils.isInitialized()) {
            PrefsHelper.writeAltBoolean(Strings.decode(""), enabled);
        }
        FlagStore.enabled = enabled;
        initialized = true;
    }

}
