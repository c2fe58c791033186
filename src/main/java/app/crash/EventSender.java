package app.crash;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics event channel the crash handler reports to (app.analytics.EventSender
 * sends through an analytics SDK that is not built here): the event is written to the log.
 */
public final class EventSender {

    public static void send(int id, Bundle bundle) {
        Log.i("CrashEvent", id + " " + bundle);
    }
}
