/*
 * Shows a toast for a string resource id by resolving the text and passing it with a duration to
 * ToastHelper. A null context does nothing.
 */
package app.toast.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.bridge.Strings;

public final class ToastUtils {

    /**
     * Resolves resource id i to text and passes the application context, the text and i2 to
     * ToastHelper.
     */
    public static final void show(Context context, int i, int i2) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, Strings.decode(""));
            // getString throws Resources.NotFoundException when i is not a valid string id.
            String string = context.getApplicationContext().getString(i);
            Intrinsics.checkNotNullExpressionValue(string, Strings.decode(""));
            ToastHelper.show(applicationContext, string, i2);
        }
    }

    // Bit 2 of the mask means the duration argument was omitted and defaults to 0.
    public static void show$default(Context context, int i, int i2, int i3, Object obj) {
        // Other mask bits are ignored. For example, mask 2 with i2 = 5 shows with duration 0,
        // while mask 0 keeps 5.
        if ((i3 & 2) != 0) {
            i2 = 0;
        }
        show(context, i, i2);
    }
}
