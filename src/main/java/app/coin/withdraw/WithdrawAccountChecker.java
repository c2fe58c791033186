/*
 * Decides from fetched AccountInfo whether a withdrawal can go ahead, and sends the caller's
 * boolean callback down the matching path. invoke casts its argument and calls handle. A null info
 * fails with a request-failed toast. A WeChat-bound account goes straight to openWithdraw. An
 * unbound account, when binding is allowed, starts bindWechat and continues to openWithdraw only
 * if the bind succeeds. Otherwise the caller gets false and an unknown-error toast. On each path
 * the callback is either passed to openWithdraw or invoked once here with false.
 */
package app.coin.withdraw;

import android.app.Activity;
import android.content.Context;

import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.mine.bean.AccountInfo;

import app.bridge.Strings;
import app.toast.util.ToastUtils;
import app.ui.res.StringIds;
import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 根据账户信息检查微信绑定状态：已绑定则发起提现，未绑定时在需要的情况下先引导绑定微信。
 */
public final class WithdrawAccountChecker extends Lambda implements Function1 {
    /**
     * sceneId, rewardId, amount and code are never inspected here; they are only forwarded
     * unchanged to openWithdraw.
     */
    public final int sceneId;
    public final int rewardId;
    public final double amount;
    public final String code;
    public final Context context;
    /**
     * May be null; every direct invocation below checks it.
     */
    public final Function1<Boolean, Unit> callback;
    public final MineChannelImpl mineChannel;

    public WithdrawAccountChecker(Function1<? super Boolean, Unit> callback
    , Context context
    , MineChannelImpl mineChannel
    , int sceneId, int rewardId, double amount, String code) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
        this.context = context;
        this.mineChannel = mineChannel;
        this.sceneId = sceneId;
        this.rewardId = rewardId;
        this.amount = amount;
        this.code = code;
    }

    //查询账户绑定
    @Override
    public Object invoke(Object obj) {
        handle((AccountInfo) obj);
        return Unit.INSTANCE;
    }

    public final void handle(final AccountInfo info) {
        if (info == null) {
            Function1<Boolean, Unit> function1 = this.callback;
            if (function1 != null) {
                function1.invoke(false);
            }
            ToastUtils.show$default(this.context, StringIds.MSG_REQUEST_FAILED, 0, 2, null);
            return;
        }
        if (info.isBindWechat()) {
            // The callback is not invoked here, so reporting the withdrawal result is left to
            // openWithdraw.
            this.mineChannel.openWithdraw(this.context, this.sceneId, this.rewardId, this.amount, this.code, info, this.callback);
            return;
        }
        // An unbound account only goes through WeChat binding when canBindWechat() is true. Otherwise
        // it is reported as an unknown error.
        if (this.mineChannel.canBindWechat()) {
            AnalyticsEventsKt.trackEvent$default(Strings.decode("Ok83HyNQAR0TRQ0COVIbBw=="), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            // Binding goes through the mine channel obtained from Channels, not through the
            // mineChannel field, which is only used for canBindWechat and openWithdraw.
            IMineChannel mineChannel = Channels.getMineChannel();
            Context context = this.context;
            Activity activity = null;
            // A context that is not an Activity leads to a null activity being passed to
            // bindWechat.
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // The anonymous callback captures info, so the withdrawal after binding uses the
            // AccountInfo fetched before binding, whose isBindWechat was false.
            mineChannel.bindWechat(activity, new Function1() {
                public void handleBound(boolean z) {
                    if (z) {
                        AnalyticsEventsKt.trackEvent$default(Strings.decode("Ok83HyNQBx0TRB0QL1IbAA=="), null, null, null, null, null, null, null, null, null, null, 2046, null);
                        WithdrawAccountChecker.this.mineChannel.openWithdraw(WithdrawAccountChecker.this.context, WithdrawAccountChecker.this.sceneId, WithdrawAccountChecker.this.rewardId, WithdrawAccountChecker.this.amount, WithdrawAccountChecker.this.code, info, WithdrawAccountChecker.this.callback);
                        return;
                    }
                    Function1<Boolean, Unit> function12 = WithdrawAccountChecker.this.callback;
                    if (function12 != null) {
                        function12.invoke(false);
                    }
                    ToastUtils.show$default(WithdrawAccountChecker.this.context, StringIds.MSG_REQUEST_FAILED, 0, 2, null);
                }

                @Override
                public Object invoke(Object obj) {
                    // Unboxing means a null result from bindWechat would throw
                    // NullPointerException instead of counting as failure.
                    handleBound(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }
            });
            // The bind outcome arrives later through the callback above, so this return keeps the
            // unknown-error branch below from also running.
            return;
        }
        // Reached only when the account is unbound and canBindWechat returned false.
        Function1<Boolean, Unit> function12 = this.callback;
        if (function12 != null) {
            function12.invoke(false);
        }
        ToastUtils.show$default(this.context, StringIds.MSG_UNKNOWN_ERROR, 0, 2, null);
    }
}
