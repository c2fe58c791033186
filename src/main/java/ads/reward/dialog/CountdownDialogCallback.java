/*
 * Adapts the countdown dialog's two-argument reward callback. It unboxes the coin amount and
 * passes coin and message to the caller's reward handler if one was given. It then reopens the
 * record view through AdDialogHelper with the stored close and fail handlers.
 */
package ads.reward.dialog;

import android.content.Context;

import app.bridge.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountdownDialogCallback extends Lambda implements Function2 {

    public final Function2<Double, String, Unit> rewardCallback;
    public final Context context;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onFail;

    public CountdownDialogCallback(Function2<? super Double, ? super String, Unit> rewardCallback, Context context, Function0<Unit> onClose, Function0<Unit> onFail) {
        super(2);
        this.rewardCallback = (Function2<Double, String, Unit>) rewardCallback;
        this.context = context;
        this.onClose = onClose;
        this.onFail = onFail;
    }

    @Override
    public Object invoke(Object coin, Object msg) {
        // Any Number is accepted for the coin, so an Integer 5 becomes 5.0. A non-Number coin or a
        // non-String message throws ClassCastException.
        handleReward(((Number) coin).doubleValue(), (String) msg);
        return Unit.INSTANCE;
    }

    public final void handleReward(double coin, String msg) {
        Intrinsics.checkNotNullParameter(msg, Strings.decode("Pl4cOig="));
        if (rewardCallback != null) rewardCallback.invoke(coin, msg);
        // Runs even when rewardCallback is null, and only after that callback returns.
        AdDialogHelper.showDialogWith(AdDialogHelper.INSTANCE, context, onClose, onFail);
    }

}
