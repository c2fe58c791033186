/*
 * Sends an analytics event through EventTracker, but only when PercentageGate.isInBucket passes
 * for the app context with 1. The action is always put in the Bundle; the result code and text are
 * added only when non-empty. The shorter overload forwards with null text.
 */
package app.log.event;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.info.AppUtils;
import app.strings.EventTracker;
import app.android.util.PercentageGate;

public class EventLogger {

    public static void log(@NonNull String action, String resultCode) {
        log(action, resultCode, null);
    }

    public static void log(@NonNull String action, String resultCode, String text) {
        if (!PercentageGate.isInBucket(AppUtils.getContext(), 1)) return;

        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        if (!TextUtils.isEmpty(resultCode)) {
            bundle.putString("result_code_s", resultCode);
        }

        if (!TextUtils.isEmpty(text)) {
            bundle.putString("text_s", text);
        }

        // Any exception from the tracker is caught and dropped, so a failed report never reaches
        // the caller.
        try {
            EventTracker.getInstance("PH").report(67247477, bundle);
        } catch (Exception e) {

        }
    }
}
