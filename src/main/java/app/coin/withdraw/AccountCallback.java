/*
 * Receives the result of an account-info request, saves the returned data in the shared
 * AccountHolder and passes it to a caller-supplied function; on error the function gets null
 * instead.
 */
package app.coin.withdraw;

import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.network.request.Callback2;
import app.account.AccountHolder;
import app.analytics.activity.response.BaseActivity;

public final class AccountCallback implements Callback2<BaseActivity<AccountInfo>> {
    public final Function1<AccountInfo, Unit> callback;

    public AccountCallback(Function1<? super AccountInfo, Unit> function) {
        this.callback = (Function1<AccountInfo, Unit>) function;
    }

    @Override
    public void onResult(BaseActivity<AccountInfo> result) {
        // Stored before the callback runs, so the callback already sees the new value; a null
        // result clears the holder.
        AccountHolder.INSTANCE.setAccountInfo(result != null ? result.getData() : null);
        Function1<AccountInfo, Unit> oneArgFunction = this.callback;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onError(BaseActivity<AccountInfo> result, int i, String str) {
        Function1<AccountInfo, Unit> oneArgFunction = this.callback;
        if (oneArgFunction != null) {
            // Errors leave the holder's previously stored account info unchanged.
            oneArgFunction.invoke(null);
        }
    }
}
