package app.sync;

import app.net.monitor.BaseActivity;

/** Hands a periodic task's result to the trigger that asked for the run. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void reportResult(BaseActivity.UpdateRequest request, int result) {
        if (request != null && request.trigger != null) {
            request.trigger.onResult(result);
        }
    }
}
