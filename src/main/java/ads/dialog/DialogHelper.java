/*
 * Shows reward countdown dialogs and forwards their results. The seven-argument show builds a
 * CountdownAdDialog whose result callback passes the amount and type to onComplete, then hands the
 * same context, state and the other three callbacks to the coin channel's showCountdown. destroy
 * tears that channel down.
 */
package ads.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;
import app.analytics.Channels;
import app.reward.task.state.DialogState;

public final class DialogHelper {
    /**
     * Shared instance through which the result callback reaches the five-argument show.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    public static final void access$show(DialogHelper dialogHelper, Context context, DialogState activity, Function0<Unit> onClose, Function0<Unit> onSuccess, Function0<Unit> onFail) {
        dialogHelper.show(context, activity, onClose, onSuccess, onFail);
    }

    public final void getInstance() {
    }

    public final void destroy() {
        Channels.getCoinChannel().destroy();
    }

    /**
     * Delegates straight to the coin channel, with none of the null checks the seven-argument
     * overload makes.
     */
    public final void show(Context openActivity, DialogState activity, Function0<Unit> onClose, Function0<Unit> onSuccess, Function0<Unit> onFail) {
        Channels.getCoinChannel().showCountdown(openActivity, activity, onClose, onSuccess, onFail);
    }

    // Each set bit in mask makes the matching argument fall back to its default.
    public static void show$default(DialogHelper dialogHelper, Context context, DialogState activity, Function0 onClose, Function2 onComplete, Function0 onSuccess, Function0 onFail, boolean cancelable, int mask, Object obj) {
        // Context and activity are never defaulted; for example mask 68 (4 | 64) passes a null
        // onClose and cancelable false, keeping onComplete, onSuccess and onFail.
        dialogHelper.show(
                context,
                activity,
                (mask & 4) != 0 ? null : onClose,
                (mask & 8) != 0 ? null : onComplete,
                (mask & 16) != 0 ? null : onSuccess,
                (mask & 32) != 0 ? null : onFail,
                (mask & 64) != 0 ? false : cancelable
        );
    }

    public final void show(Context context, DialogState activity, Function0<Unit> onClose, final Function2<? super Double, ? super String, Unit> onComplete, Function0<Unit> onSuccess, Function0<Unit> onFail, boolean cancelable) {
        // Both checks run before the dialog is built, so a null context or state fails here rather
        // than inside the dialog.
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(activity, Strings.decode(""));
        CountdownAdDialog dialog = new CountdownAdDialog(context, activity, onClose, new Function2<Double, String, Unit>() {
            @Override
            public Unit invoke(Double d, String str) {
                // Unboxing means a null amount would throw before onComplete runs.
                onResult(d.doubleValue(), str);
                return Unit.INSTANCE;
            }

            public final void onResult(double rewardResultAmount, String rewardResultType) {
                Intrinsics.checkNotNullParameter(rewardResultType, Strings.decode("Pl4cOig="));
                Function2 function2 = onComplete;
                // onComplete may be null, as show$default passes when bit 8 is set; the follow-up
                // show still runs.
                if (function2 != null) {
                    function2.invoke(rewardResultAmount, rewardResultType);
                }
                // Show the dialog again once a result has been handled.
                DialogHelper.access$show(DialogHelper.INSTANCE, context, activity, onClose, onSuccess, onFail);
            }
        }, cancelable);
        dialog.show();
    }
}
