/*
 * Adapts a Callback2 request for DbRecord to a boolean callback: onSuccess reports true and
 * onError reports false. The error code, message and payload are discarded, and onStart and
 * onFinish do nothing.
 */
package app.coin.withdraw;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.net.model.DbRecord;
import app.client.http.request.callback.Callback2;

/**
 * 请求结果监听：成功时回调 true，出错时回调 false。
 */
public final class WithdrawRequestListener implements Callback2<DbRecord> {
    /**
     * Nullable; both invocations check it first.
     */
    public final Function1<Boolean, Unit> callback;

    public WithdrawRequestListener(final Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        if (callback != null) {
            callback.invoke(false);
        }
    }

    @Override
    public void onSuccess(final DbRecord data) {
        if (callback != null) {
            callback.invoke(true);
        }
    }

    @Override
    public void onFinish() {
    }
}
