package sdk.metrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.CallMetrics;
import app.net.MetricsListener;

/** Holds the listeners that get each finished call's metrics. */
public final class MetricsRegistry {
    private static final List<MetricsListener> listeners = new CopyOnWriteArrayList<>();

    private MetricsRegistry() {
    }

    public static void register(MetricsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    static void dispatch(CallMetrics metrics) {
        for (MetricsListener listener : listeners) {
            listener.onMetrics(metrics);
        }
    }
}
