/*
 * Opens the reward and countdown ad dialogs, and reopens the coin channel's record view in the
 * REWARD state once either dialog reports a reward. Each dialog gets a callback object. That
 * object first hands the coin amount and message to the caller, then calls back through the shared
 * INSTANCE to reopen the record view with the same close and fail handlers.
 */
package ads.reward.dialog;

import android.content.Context;

import app.analytics.Channels;
import app.reward.task.state.DialogState;
import app.bridge.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AdDialogHelper {
    /**
     * The two dialog callbacks reopen the record view through this shared instance.
     */
    public static final AdDialogHelper INSTANCE = new AdDialogHelper();

    // Static entry used by the reward callbacks to reopen the dialog on the given helper
    public static final void showDialogWith(AdDialogHelper helper, Context context, Function0 onClose, Function0 onFail) {
        helper.showDialog(context, onClose, onFail);
    }

    /**
     * Tears down the shared coin channel that showDialog also uses.
     */
    public final void destroy() {
        Channels.getCoinChannel().destroy();
    }

    public final void showDialog(Context context, Function0<Unit> onClose, Function0<Unit> onFail) {
        Channels.getCoinChannel().showRecord(context, DialogState.REWARD, onClose, onFail);
    }

    public final void showRewardDialog(Context context, int reward, Function2<? super Double, ? super String, Unit> rewardCallback, Function0<Unit> onClose, Function0<Unit> onFail) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        // onFail goes to the dialog itself and also to its callback, so the same failure handler
        // is kept when the record view is reopened.
        RewardAdDialog dialog = new RewardAdDialog(context, reward, onFail, new RewardDialogCallback(rewardCallback, context, onClose, onFail));
        dialog.show();
    }

    public final void showCountdownDialog(Context context, int reward, Function2<? super Double, ? super String, Unit> rewardCallback, Function0<Unit> onClose, Function0<Unit> onFail) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        AdCountdownDialog dialog = new AdCountdownDialog(context, reward, onFail, new CountdownDialogCallback(rewardCallback, context, onClose, onFail));
        dialog.show();
    }
}
