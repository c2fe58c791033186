package app.strings;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.bridge.Strings;
import app.tracking.core.model.EventType;
import app.tracking.event.builder.EventFactory;

/** Hands out the event trackers by name, and the result callbacks by request key. */
public final class EventTracker {
    /** Adds its common fields to each event's bundle. */
    public interface Reporter {
        void fill(Bundle bundle);
    }

    /** Gets the result handed back for a request key. */
    public interface ResultCallback {
        void onResult(int code, Bundle data);
    }

    private static final Map<String, EventFactory> trackers = new HashMap<>();
    private static final Map<String, ResultCallback> callbacks = new HashMap<>();

    private EventTracker() {
    }

    public static EventFactory getInstance() {
        return getInstance(Strings.decode(""));
    }

    public static synchronized EventFactory getInstance(String name) {
        EventFactory tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new EventFactory(name, EventType.DEFAULT.ordinal(), false, true);
            trackers.put(name, tracker);
        }
        return tracker;
    }

    public static synchronized void register(String key, ResultCallback callback) {
        callbacks.put(key, callback);
    }

    /** The callback registered under the key; without one the result is dropped. */
    public static synchronized ResultCallback get(String key) {
        ResultCallback callback = callbacks.get(key);
        return callback != null ? callback : (code, data) -> { };
    }
}
