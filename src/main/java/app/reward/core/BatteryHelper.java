/*
 * Reads an integer property from the system BatteryManager, or returns 0 when no Context is given.
 */
package app.reward.core;

import android.content.Context;
import android.os.BatteryManager;

import app.bridge.Strings;

public class BatteryHelper {
    public static int getBatteryLevel(Context context) {
        if (context == null) {
            return 0;
        }
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Strings.decode(""));
        return batteryManager.getIntProperty(4);
    }
}
