/*
 * Turns the boolean outcome of an account check into an AccountInfo for the callback, which is
 * null on failure. On success, the info is reloaded through outer.refreshWith when nothing is
 * cached or refresh was requested. Otherwise the cached AccountHolder value is passed on directly.
 */
package app.coin.withdraw;

import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.AccountHolder;

public final class AccountCheckCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final boolean refresh;
    public final Function1<AccountInfo, Unit> callback;
    public final MineChannelImpl outer;

    public AccountCheckCallback(boolean refresh, Function1<? super AccountInfo, Unit> callback,
                         MineChannelImpl outer) {
        super(1);
        this.refresh = refresh;
        this.callback = (Function1<AccountInfo, Unit>) callback;
        this.outer = outer;
    }

    @Override
    public Unit invoke(Boolean success) {
        handleResult(success);
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean success) {
        Function1<AccountInfo, Unit> cb;
        AccountInfo info;
        if (success) {
            // refreshWith receives the callback, so the reloaded info reaches it there rather than
            // here.
            if (AccountHolder.INSTANCE.getAccountInfo() == null || refresh) {
                outer.refreshWith(callback);
                return;
            }
            cb = callback;
            if (cb == null) return;
            info = AccountHolder.INSTANCE.getAccountInfo();
        } else {
            cb = callback;
            if (cb == null) return;
            // Null tells receivers such as AccountBindHandler that the check failed.
            info = null;
        }
        cb.invoke(info);
    }
}
