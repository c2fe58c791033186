// Stand-in for the risk-control SDK's stat reporter (not in the tree): each reported value is kept
// in the risk counters' store (app.storage.prefs.EventSender) under its names joined by "_";
// nothing leaves the device.
package app.glinfo.probe;

import android.content.Context;
import android.os.Bundle;

import app.storage.prefs.EventSender;

public final class StatReporter {
    public static void report(String event, String value) {
        keep(event, value);
    }

    public static void report(String event, String key, String value) {
        keep(event + "_" + key, value);
    }

    private static void keep(String key, String value) {
        Context context = RiskMonitor.getInstance().getContext();
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        EventSender.saveBundle(context, bundle);
    }
}
