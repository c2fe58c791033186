/*
 * Decides how a withdrawal continues once account info has been fetched. If the account reports
 * isBindWechat, the request goes straight to outer.openWithdraw. If not, but outer.canBindWechat
 * allows it, an event is logged and binding starts on the mine channel. A WechatBindCallback
 * carrying the same captured arguments picks up after binding. In every other case the callback
 * gets false and a toast explains why. The constructor fields are only stored here and passed
 * through unchanged to openWithdraw or to the bind callback.
 */
package app.coin.withdraw;

import android.app.Activity;
import android.content.Context;

import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.bridge.Strings;
import app.ui.res.StringIds;
import app.toast.util.ToastUtils;

public final class AccountBindHandler extends Lambda<Unit> implements Function1<AccountInfo, Unit> {
    /**
     * May be null; each direct invoke here checks it first, and the null-safe value is handed on
     * as is.
     */
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final MineChannelImpl outer;
    public final int intArg1;
    public final int intArg2;
    public final double amount;
    public final String strArg1;
    public final String strArg2;

    public AccountBindHandler(Function1<? super Boolean, Unit> callback, Context context,
                       MineChannelImpl outer, int intArg1, int intArg2,
                       double amount, String strArg1, String strArg2) {
        // Declares an arity of one, matching the single AccountInfo argument of invoke.
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
        this.context = context;
        this.outer = outer;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.amount = amount;
        this.strArg1 = strArg1;
        this.strArg2 = strArg2;
    }

    @Override
    public Unit invoke(AccountInfo info) {
        handleInfo(info);
        return Unit.INSTANCE;
    }

    public final void handleInfo(AccountInfo info) {
        Function1<Boolean, Unit> cb;
        int toastStringId;

        // A null info is how the account lookup signals failure, so it is reported as a failed
        // request.
        if (info == null) {
            cb = callback;
            if (cb != null) cb.invoke(false);
            toastStringId = StringIds.TOAST_REQUEST_FAILED;
        } else {
            if (info.isBindWechat()) {
                outer.openWithdraw(context, intArg1, intArg2, amount, strArg1, info, strArg2, callback);
                return;
            }
            if (outer.canBindWechat()) {
                // Mask 131070 sets bits 1 to 16 and leaves bit 0 clear, so only the event name is
                // given and all sixteen later parameters take their defaults.
                AnalyticsEventsKt.trackEvent$default(Strings.decode("Ok83HyNQAR0TRQ0COVIbBw=="), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                IMineChannel mineChannel = Channels.getMineChannel();
                Context ctx = context;
                // The binding call gets the context only when it is an Activity, otherwise null;
                // its outcome arrives later in WechatBindCallback.
                mineChannel.bindWechat(ctx instanceof Activity ? (Activity) ctx : null, new WechatBindCallback(outer, context, intArg1, intArg2, amount, strArg1, info, strArg2, callback));
                return;
            }
            cb = callback;
            if (cb != null) cb.invoke(false);
            toastStringId = StringIds.TOAST_BIND_UNAVAILABLE;
        }
        // Reached only from the two failure branches, because both success paths return before
        // this.
        ToastUtils.show$default(context, toastStringId, 0, 2, null);
    }
}
