/*
 * Shows coin-task dialogs through one shared instance. A countdown dialog reports its result to an
 * optional callback and then opens the coin channel's record dialog. The caller's ad-close and
 * task callbacks pass through both steps unchanged.
 */
package app.ads.dialog;

import android.content.Context;

import app.analytics.Channels;
import app.reward.task.state.DialogState;
import app.bridge.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Facade to show coin-task related dialogs (channel, countdown). */
public final class CoinTaskDialogs {
    public static final CoinTaskDialogs INSTANCE = new CoinTaskDialogs();

    public void destroy() {
        Channels.getCoinChannel().destroy();
    }

    public void showChannel(Context context,
                            Function0<Unit> adCloseCallback,
                            Function0<Unit> taskCallback) {
        // DialogState.COIN_TASK selects which record dialog the channel shows.
        Channels.getCoinChannel().showRecord(context, DialogState.COIN_TASK, adCloseCallback, taskCallback);
    }

    public void showCountdown(
            Context context,
            Function2<? super Double, ? super String, Unit> result,
            Function0<Unit> adCloseCallback,
            Function0<Unit> taskCallback
    ) {
        // A null context fails here, before any dialog is built.
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        new CountdownDialog(
                context,
                taskCallback,
                (d, str) -> {
                    Intrinsics.checkNotNullParameter(str, Strings.decode("Pl4cOig="));
                    // The result callback is optional; when it is null the result is dropped.
                    if (result != null) {
                        result.invoke(d, str);
                    }
                    // Runs after the result callback, so every countdown result leads into the
                    // channel dialog.
                    INSTANCE.showChannel(context, adCloseCallback, taskCallback);
                    return Unit.INSTANCE;
                }
        ).show();
    }
}
