package app.cache.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import app.storage.prefs.EventSender;

/** Charging changes sent to the app: the first sets a baseline, the next is recorded and broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
    @Test
    public void chargeChangeIsRecordedAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        List<int[]> seen = new ArrayList<>();
        Observer observer = (o, data) -> seen.add((int[]) data);
        Broadcaster.getInstance().addObserver(observer);
        try {
            battery(app, 45);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, EventSender.getInt(app, "c_c"));
            assertEquals(90, EventSender.getInt(app, "p_b_l"));

            shadowOf(Looper.getMainLooper()).idleFor(120, TimeUnit.SECONDS);
            battery(app, 40);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, seen.size());
            assertArrayEquals(new int[] {90, 80, 120, 1}, seen.get(0));
            assertEquals(0, EventSender.getInt(app, "p_b_l"));
        } finally {
            Broadcaster.getInstance().deleteObserver(observer);
        }
    }

    private static void battery(Application app, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 50);
        app.sendStickyBroadcast(intent);
    }
}
