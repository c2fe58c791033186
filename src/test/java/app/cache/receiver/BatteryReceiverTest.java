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

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import app.glinfo.probe.RiskMonitor;
import app.storage.prefs.EventSender;

/** Charging changes sent to the app: the first sets a baseline, the next is broadcast and recorded. */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
    @Test
    public void chargeChangeIsRecordedAndBroadcast() throws IOException {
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

            // The battery observer the start made records the change in the risk monitor's store.
            Record record = lastRecord(RiskMonitor.getInstance().getCacheStore().file);
            assertEquals(24, record.type);
            assertArrayEquals(new int[] {90, 80, 0, 1, 120},
                    new int[] {record.intAt(0), record.intAt(1), record.intAt(2), record.byteAt(3), record.intAt(4)});
        } finally {
            Broadcaster.getInstance().deleteObserver(observer);
        }
    }

    /** The last record in the store's file: its type, then a FlatBuffers table. */
    private static Record lastRecord(File file) throws IOException {
        Record last = null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (in.available() > 0) {
                int type = in.readInt();
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                last = new Record(type, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            }
        }
        return last;
    }

    static final class Record {
        final int type;
        final ByteBuffer bb;
        final int table;

        Record(int type, ByteBuffer buffer) {
            this.type = type;
            bb = buffer;
            table = buffer.getInt(0);
        }

        /** Where a slot's value stands in the table (0: not written). */
        int offset(int slot) {
            int vtable = table - bb.getInt(table);
            int entry = 4 + 2 * slot;
            return entry < bb.getShort(vtable) ? bb.getShort(vtable + entry) : 0;
        }

        int intAt(int slot) {
            int o = offset(slot);
            return o != 0 ? bb.getInt(table + o) : 0;
        }

        int byteAt(int slot) {
            int o = offset(slot);
            return o != 0 ? bb.get(table + o) : 0;
        }
    }

    private static void battery(Application app, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 50);
        app.sendStickyBroadcast(intent);
    }
}
