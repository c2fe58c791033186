/*
 * Reacts to the response of a sign task submission made for a withdrawal. A submit code equal to
 * the first decoded value counts as success. It records the withdrawal with outer.trackWithdraw,
 * shows an AutoDismissDialog with the amount, and reports true. A code equal to the second value
 * chooses the rejection toast. Any other code, including a null bean, chooses the generic failure
 * toast, and both failure cases report false.
 */
package app.coin.withdraw;

import android.content.Context;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;
import app.ui.res.StringIds;
import app.mine.withdraw.AutoDismissDialog;
import app.toast.util.ToastUtils;

public final class SignTaskCallback extends Lambda<Unit> implements Function1<SignRelationTaskBean, Unit> {
    public final Context context;
    public final Function1<Boolean, Unit> callback;
    public final MineChannelImpl outer;
    public final double amount;

    public SignTaskCallback(Context context, Function1<? super Boolean, Unit> callback,
                     MineChannelImpl outer, double amount) {
        super(1);
        this.context = context;
        this.callback = (Function1<Boolean, Unit>) callback;
        this.outer = outer;
        this.amount = amount;
    }

    @Override
    public Unit invoke(SignRelationTaskBean bean) {
        handleResult(bean);
        return Unit.INSTANCE;
    }

    public final void handleResult(SignRelationTaskBean bean) {
        int toastStringId;

        // A null bean yields a null code, which never matches and so falls to the failure branch.
        if (Intrinsics.areEqual(bean != null ? bean.getSubmitTaskCode() : null, Strings.decode("fQ=="))) {
            // Without a context, tracking and the dialog are skipped, but the callback still
            // receives true.
            if (context != null) {
                outer.trackWithdraw(amount);
                // The amount is shown through String.valueOf on a double, so 1 displays as "1.0"
                // and 0.3 as "0.3".
                new AutoDismissDialog(context, String.valueOf(amount)).show();
            }
            if (callback != null)
                callback.invoke(true);
            return;
        } else {
            // Only the exact second code selects the rejection message; any other value shows the
            // generic request-failed text.
            toastStringId = Intrinsics.areEqual(bean != null ? bean.getSubmitTaskCode() : null, Strings.decode("eAdYRA==")) ? StringIds.TOAST_SIGN_REJECTED : StringIds.TOAST_REQUEST_FAILED;
        }

        // The callback hears false before the toast is shown.
        if (callback != null)
            callback.invoke(false);
        ToastUtils.show$default(context, toastStringId, 0, 2, null);
    }
}
