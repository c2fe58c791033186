/*
 * Receives the battery readings that BatteryReceiver publishes through the shared Broadcaster and
 * stores each one in the cache store as a FlatBuffers EventRecord. The constructor both subscribes
 * this observer and registers a new BatteryReceiver for power connect and disconnect broadcasts,
 * so one construction wires the whole path from system broadcast to stored record.
 */
package app.cache.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import app.cache.event.CacheStore;
import app.cache.store3.EventRecord;
import app.glinfo.probe.RiskActions;
import app.glinfo.probe.RiskMonitor;
import com.google.flatbuffers.FlatBufferBuilder;

@SuppressLint("LongLogTag")
public class BatteryObserver implements Observer {
    public CacheStore cacheStore;

    public BatteryObserver(Context context) {
        Broadcaster.getInstance().addObserver(this);
        cacheStore = RiskMonitor.getInstance().getCacheStore();

        BatteryReceiver batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter(RiskActions.ACTION_POWER_CONNECTED);
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");

        try {
            // A failed registration is swallowed, which leaves the observer subscribed with no
            // receiver feeding it.
            context.registerReceiver(batteryReceiver, intentFilter);
        } catch (Exception ignore) { }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Expects the four-element array built by BatteryReceiver, in the order previous level,
        // current level, elapsed seconds, then 0 or 1 for the connection state; a shorter array
        // throws here.
        int[] data = (int[]) arg;

        int level1 = data[0];
        int level2 = data[1];
        int duration = data[2];
        byte stateType = (byte) data[3];

        FlatBufferBuilder buffer = new FlatBufferBuilder();
        buffer.finish(EventRecord.create(buffer, level1, level2, 0, stateType, duration));
        cacheStore.write(buffer, 24);
    }
}
