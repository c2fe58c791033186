/*
 * Receives the outcome of the binding that AccountBindHandler starts on the mine channel. On
 * success it logs an event and resumes the withdrawal through outer.openWithdraw with the same
 * arguments AccountBindHandler captured. On failure the callback gets false and a request-failed
 * toast appears. Nothing is retried, so a failed bind ends this withdrawal attempt.
 */
package app.coin.withdraw;

import android.content.Context;

import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.analytics.AnalyticsEventsKt;
import app.bridge.Strings;
import app.ui.res.StringIds;
import app.toast.util.ToastUtils;

public final class WechatBindCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MineChannelImpl outer;
    public final Context context;
    public final int intArg1;
    public final int intArg2;
    public final double amount;
    public final String strArg1;
    /**
     * This is the AccountInfo fetched before binding, so it may still report the account as
     * unbound when passed to openWithdraw.
     */
    public final AccountInfo info;
    public final String strArg2;
    /**
     * May be null; the failure path checks it, and the success path passes it to openWithdraw
     * unchanged.
     */
    public final Function1<Boolean, Unit> callback;

    public WechatBindCallback(MineChannelImpl outer, Context context, int intArg1, int intArg2,
                       double amount, String strArg1, AccountInfo info, String strArg2,
                       Function1<? super Boolean, Unit> callback) {
        super(1);
        this.outer = outer;
        this.context = context;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.amount = amount;
        this.strArg1 = strArg1;
        this.info = info;
        this.strArg2 = strArg2;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Unit invoke(Boolean success) {
        handleBindResult(success);
        return Unit.INSTANCE;
    }

    public final void handleBindResult(boolean success) {
        if (success) {
            // Mask 2046 sets bits 1 to 10, so only the event name is given and the ten later
            // parameters take their defaults.
            AnalyticsEventsKt.trackEvent$default(Strings.decode("Ok83HyNQBx0TRB0QL1IbAA=="), null, null, null, null, null, null, null, null, null, null, 2046, null);
            // The withdrawal continues with the captured arguments; no fresh account lookup
            // happens after binding.
            outer.openWithdraw(context, intArg1, intArg2, amount, strArg1, info, strArg2, callback);
        } else {
            Function1<Boolean, Unit> cb = callback;
            // Failure is reported to the caller before the toast, matching the order used in
            // AccountBindHandler.
            if (cb != null) cb.invoke(false);
            ToastUtils.show$default(context, StringIds.TOAST_REQUEST_FAILED, 0, 2, null);
        }
    }
}
