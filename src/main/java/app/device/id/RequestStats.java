package app.device.id;

import android.content.Context;
import android.util.Log;

import app.net.monitor.BaseActivity;

/** Counts the device-id refresh's failed requests and keeps the last one's code and time taken. */
public final class RequestStats {
    public static int failures;
    public static int lastCode;
    public static long lastElapsed;

    private RequestStats() {
    }

    public static synchronized void record(Context context, BaseActivity.UpdateRequest request, int kind,
            boolean retried, int code, long elapsed) {
        failures++;
        lastCode = code;
        lastElapsed = elapsed;
        Log.w("RequestStats", "request " + kind + (retried ? " (retried)" : "") + " failed: " + code + " after " + elapsed + " ms");
    }
}
