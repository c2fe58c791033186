package app.tracking.core.report;

import android.os.Bundle;

import app.strings.EventTracker;

/** Reports the event pipeline's own conditions (a full store, a failed upload) as events. */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public static void report(int code) {
        report(code, null);
    }

    public static void reportError(int code) {
        report(code);
    }

    public static void report(int code, Bundle bundle) {
        EventTracker.getInstance().report(code, bundle);
    }
}
