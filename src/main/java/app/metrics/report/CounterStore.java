package app.metrics.report;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Counts the event codes posted to the event worker since the last reset. */
public final class CounterStore {
    private static final Map<String, Integer> counts = new HashMap<>();

    private CounterStore() {
    }

    public static void init(Context context, Looper looper) {
    }

    public static synchronized void submit(String code) {
        if (code == null) {
            return;
        }
        Integer count = counts.get(code);
        counts.put(code, count == null ? 1 : count + 1);
    }


    public static synchronized void reset() {
        counts.clear();
    }
}
