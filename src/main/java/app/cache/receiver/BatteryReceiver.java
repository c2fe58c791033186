/*
 * Reacts to power connect and disconnect broadcasts by pairing each event with the battery level
 * and elapsed-realtime stored at the previous one. When no level is stored, the event only saves a
 * baseline. A later event sends previous level, current level, elapsed seconds and connection
 * state through the Broadcaster singleton, then clears the stored level and restarts the timer.
 */
package app.cache.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.glinfo.probe.RiskActions;
import app.storage.prefs.EventSender;

@SuppressLint("LongLogTag")
public class BatteryReceiver extends BroadcastReceiver {
    public Broadcaster broadcaster;

    /**
     * Removes the stored level and stamps the current elapsed time, so the next event starts a
     * fresh interval.
     */
    public static void resetRecords(Context context) {
        EventSender.remove(context, new String[]{"p_b_l"});
        EventSender.putLong(context, "p_c_c_s_t_l", SystemClock.elapsedRealtime());
    }

    public BatteryReceiver() {
        broadcaster = Broadcaster.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        boolean done;
        // Any action other than power connected is handled as a disconnect.
        if (action.equals(RiskActions.ACTION_POWER_CONNECTED)) {
            done = true;
        } else {
            action.equals("android.intent.action.ACTION_POWER_DISCONNECTED");
            done = false;
        }

        if (done) {
            EventSender.increment(context, "c_c");
        }

        long current = SystemClock.elapsedRealtime();
        int level = getBatteryLevel(context);

        int lastRecordedLevel = EventSender.getInt(context, "p_b_l");
        // A stored level of 0 is treated as no baseline, so level and time are saved and nothing
        // is broadcast.
        if (lastRecordedLevel == 0) {
            Bundle bundle = new Bundle();

            bundle.putInt("p_b_l", level);
            bundle.putLong("p_c_c_s_t_l", current);

            EventSender.saveBundle(context, bundle);

            return;
        }

        long t = EventSender.getLong(context, "p_c_c_s_t_l");
        // elapsedRealtime restarts on reboot, so a stored time that is not below now cannot give a
        // real interval. For example, 90500 ms after the baseline gives 90 elapsed seconds.
        if (t < current) {
            // previous level, current level, elapsed seconds, 1 when not connected
            int[] data = new int[] {
                    lastRecordedLevel,
                    level,
                    (int) ((current - t) / 1000),
                    done ? 0 : 1
            };
            broadcaster.broadcast(data);
        } else {
            resetRecords(context);
        }

        resetRecords(context);
    }

    public final int getBatteryLevel(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(RiskActions.ACTION_BATTERY_CHANGED));
            if (batteryIntent == null) {
                return -1;
            }
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Converts the raw level to a percentage: level 45 of scale 100 gives 45, and level 1
            // of scale 3 gives 33.
            float batteryPct = level * 1.0f / scale;

            return Math.round(batteryPct * 100);
        } catch (Exception ignore) { }
        return -1;
    }
}
