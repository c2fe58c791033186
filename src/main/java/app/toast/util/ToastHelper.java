/*
 * Gives a static show entry point that checks context and text for null, then hands both to
 * Toasts.showToast. A default-argument form supplies the duration when it is left out.
 */
package app.toast.util;

import android.content.Context;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    static {
        new ToastHelper();
    }

    public static final void show(Context context, String text, int duration) {
        // Either argument being null throws here, before any toast work starts.
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(text, Strings.decode(""));
        Toasts.showToast(context, text, duration);
    }

    // default-argument bridge: bit 4 of mask means no duration was given, so 0 is used
    public static void show$default(Context context, String text, int duration, int mask, Object marker) {
        // Example: mask 4 gives duration 0, which is Toast.LENGTH_SHORT. Mask 0 passes the given
        // duration through unchanged.
        show(context, text, (mask & 4) != 0 ? 0 : duration);
    }

}
