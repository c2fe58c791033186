/*
 * Turns the outcome of a sign-in task submission into a boolean for the caller and feedback for
 * the user. invoke casts its argument to SignRelationTaskBean and passes it to handle. handle
 * compares the bean's submit task code with a decoded constant: a match is success, and anything
 * else, including a null bean, is failure. On success it records the amount through the mine
 * channel, shows it in a dialog, then reports true. On failure it reports false and shows a toast.
 */
package app.coin.withdraw;

import android.content.Context;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import app.bridge.Strings;
import app.toast.util.ToastUtils;
import app.ui.res.StringIds;
import app.mine.withdraw.AutoDismissDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 签到任务与提现绑定场景下的提交结果处理。
 * <p>
 * 该 lambda 负责：
 * - 根据 `SignRelationTaskBean.submit_task_code` 区分成功与失败；
 * - 成功时调用 `reportSignTask` 并以弹窗展示金额；
 * - 失败时按返回码选择提示文案；
 * - 通过回调把最终结果透传给上层流程。
 */
public final class SignTaskResultHandler extends Lambda implements Function1 {
    public final Context context;
    public final double amount;
    /**
     * May be null; each invocation below checks it first.
     */
    public final Function1<Boolean, Unit> callback;
    /**
     * Used without a null check on the success path, so it must be non-null whenever context is
     * non-null.
     */
    public final MineChannelImpl mineChannel;

    public SignTaskResultHandler(Context context, Function1<? super Boolean, Unit> callback, MineChannelImpl mineChannel, double amount) {
        super(1);
        this.context = context;
        this.callback = (Function1<Boolean, Unit>) callback;
        this.mineChannel = mineChannel;
        this.amount = amount;
    }

    public final void handle(SignRelationTaskBean bean) {
        // 根据返回码区分成功与失败。
        boolean success = Intrinsics.areEqual(bean == null ? null : bean.getSubmitTaskCode(), Strings.decode("fQ=="));
        if (!success) {
            // 失败场景：按返回码选择提示文案，透传给上层，同时用 toast 给用户基础反馈。
            int i = Intrinsics.areEqual(bean == null ? null : bean.getSubmitTaskCode(), Strings.decode("eAdYRA==")) ? StringIds.MSG_TASK_FAILED
                    : StringIds.MSG_REQUEST_FAILED;
            Function1<Boolean, Unit> function1 = this.callback;
            if (function1 != null) {
                function1.invoke(false);
            }
            // The toast is shown after the callback has been told false.
            ToastUtils.show$default(this.context, i, 0, 2, null);
            return;
        }
        // 成功场景：调用 reportSignTask，并以弹窗形式展示金额。
        Context context = this.context;
        // With a null context, neither tracking nor the dialog happens, but the callback still
        // receives true below.
        if (context != null) {
            MineChannelImpl mineChannel = this.mineChannel;
            double amount = this.amount;
            mineChannel.trackWithdraw(amount);
            // String.valueOf formats the double as is, so an amount of 1.0 shows as "1.0", not
            // "1".
            new AutoDismissDialog(context, String.valueOf(amount)).show();
        }
        Function1<Boolean, Unit> function12 = this.callback;
        if (function12 != null) {
            function12.invoke(true);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-bean argument throws ClassCastException here, while null reaches handle and is
        // treated as failure.
        handle((SignRelationTaskBean) obj);
        return Unit.INSTANCE;
    }
}
