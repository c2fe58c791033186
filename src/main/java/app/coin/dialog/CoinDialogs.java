package app.coin.dialog;

import android.content.Context;

import app.analytics.Channels;
import app.reward.task.state.DialogState;
import app.bridge.Strings;

import com.weldeza.bridge.coin.ICoinChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Facade to display the keypad dialog and the reward flow. */
public final class CoinDialogs {
    public static final CoinDialogs INSTANCE = new CoinDialogs();

    /** Triggers a refresh of the shared channel instance. */
    public void reload() {
        Channels.getMineChannel().refresh();
    }

    /** Destroys the coin ad channel. */
    public void destroy() {
        Channels.getCoinChannel().destroy();
    }

    /**
     * Shows the keypad dialog; when it reports a result, the callback is notified
     * and the reward dialog follows.
     */
    public void showKeypad(Context context, int value, boolean flag,
                           Function3<? super Double, ? super String, ? super Integer, Unit> callback,
                           Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));

        new KeypadDialog(context, value, flag, (d, str, i) -> {
            Intrinsics.checkNotNullParameter(str, Strings.decode("Pl4cOig="));
            if (callback != null) {
                callback.invoke(d, str, i);
            }
            INSTANCE.showReward(context, adCloseCallback);
            return Unit.INSTANCE;
        }).show();
    }

    /** Displays the reward dialog via the coin channel. */
    public void showReward(Context context, Function0<Unit> adCloseCallback) {
        ICoinChannel.DefaultImpls.showCountdown(
                Channels.getCoinChannel(),
                context, DialogState.REWARD, null, adCloseCallback, null, 20, null
        );
    }
}
