/*
 * Opens the prompt dialog through one shared instance, passing along an optional callback that the
 * dialog runs or hands on when it closes.
 */
package app.ui.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class DialogLauncher {

    public static final DialogLauncher INSTANCE = new DialogLauncher();

    /**
     * When bit 2 of the mask is set, the callback is replaced with null before delegating to show.
     */
    public static void show$default(DialogLauncher dialogLauncher, Context context, Function0 adCloseCallback, int i, Object obj) {
        if ((i & 2) != 0) {
            adCloseCallback = null;
        }
        dialogLauncher.show(context, adCloseCallback);
    }

    public final void show(Context context, Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        new PromptDialog(context, adCloseCallback).show();
    }
}
