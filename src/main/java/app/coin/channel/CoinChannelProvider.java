/*
 * Serves the ICoinChannel route by opening coin-related dialogs and sending sign, reward and
 * withdraw requests through the remote source built from the app context. Each request method
 * posts an OptionsHolder event on EventBus when the response code is 1, then reports to the
 * caller's callback, with null standing for failure. Two dialogs are kept in fields so later calls
 * can update their counters or replace them: fileRecord from showRecord and countdownDialog from
 * showCountdown. The other dialogs are built per call and not retained. destroy dismisses and
 * clears both kept dialogs.
 */
package app.coin.channel;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import app.core.cache.store.CacheProvider;
import app.bridge.Strings;
import app.countdown.dialog.CountdownDialog;
import app.countdown.dialog.CountdownDialog2;
import app.countdown.dialog.PromptDialog;
import app.countdown.dialog.SignRewardDialog;
import app.coin.task.dialog.ConfirmDialog;
import app.coin.task.dialog.LoadingDialog;
import app.coin.signrelation.RewardTask;
import app.coin.signrelation.SignTask;
import app.coin.signrelation.SignTaskRequest;
import app.coin.signrelation.WithdrawTask;
import app.ui.roundcorner.holder.AppContextHolder;
import app.network.request.Callback2;
import app.analytics.activity.response.BaseActivity;
import app.core.options.OptionsHolder;
import app.reward.task.state.DialogState;

/**
 * Registered with ARouter under this path so it can be looked up by path.
 */
@Route(path = "/coin/ICoinChannel")
public final class CoinChannelProvider implements ICoinChannel {
    /**
     * The CountdownDialog2 opened by showRecord; setLoadingProgress writes to it, and null means
     * none is open since creation or destroy.
     */
    public CountdownDialog2 fileRecord;
    /**
     * The CountdownDialog opened by showCountdown; setCountdownProgress writes to it, and destroy
     * clears it.
     */
    public CountdownDialog countdownDialog;

    /**
     * Needs no setup: dialogs are built on demand and each request fetches the context from
     * AppContextHolder.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void showSignReward(Context context, Function0<Unit> adCloseCallback) {
        // Only the context is checked; a null adCloseCallback is handed to the dialog as is.
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        new SignRewardDialog(context, adCloseCallback).show();
    }

    @Override
    public void showPrompt(Context context, Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        new PromptDialog(context, adCloseCallback).show();
    }

    /**
     * Sends a WithdrawTask built from the amount, task id, name, account fields, payment type and
     * link; the trailing constructor arguments are the fixed values 0, null, 0, 896, null.
     */
    @Override
    public void requestWithdraw(double rewardAmount, String relationTaskId, String realName, String alipayAccount, String alipayName, int paymentType, String alipayLink, Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(relationTaskId, Strings.decode(""));
        Intrinsics.checkNotNullParameter(realName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(alipayAccount, Strings.decode(""));
        Intrinsics.checkNotNullParameter(alipayName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(alipayLink, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        // The context comes from AppContextHolder, not a parameter; if it is null the request is
        // skipped and callback is never invoked, so a caller waiting on it gets no answer.
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            CacheProvider.INSTANCE.createConfig(context).repository.getRemoteSource().request(
                    new WithdrawTask(rewardAmount, relationTaskId, realName, alipayAccount, alipayName, paymentType, alipayLink, 0, null, 0, 896, null),
                    new Callback2<BaseActivity<SignRelationTaskBean>>() {
                        @Override
                        public void onResult(BaseActivity<SignRelationTaskBean> result) {
                            // Code 1 counts as success, and the OptionsHolder event is posted
                            // before callback receives the data.
                            if (result != null && result.getCode() == 1) {
                                EventBus.getDefault().post(new OptionsHolder());
                                callback.invoke(result.getData());
                            } else {
                                // Any other code, or a null result, reports null, so the caller
                                // cannot tell a rejection from a transport error.
                                callback.invoke(null);
                            }
                        }

                        @Override
                        public void onError(BaseActivity<SignRelationTaskBean> error, int statusCode, String message) {
                            // The status code and message are dropped; the caller only sees null.
                            callback.invoke(null);
                        }
                    });
        }
    }

    /**
     * Same flow as requestWithdraw but with a SignTaskRequest and no link; its trailing
     * constructor arguments are the fixed values 0, null, 0, 448, null.
     */
    @Override
    public void requestSignTask(double rewardAmount, String relationTaskId, String realName, String alipayAccount, String alipayName, int paymentType, Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(relationTaskId, Strings.decode(""));
        Intrinsics.checkNotNullParameter(realName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(alipayAccount, Strings.decode(""));
        Intrinsics.checkNotNullParameter(alipayName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            CacheProvider.INSTANCE.createConfig(context).repository.getRemoteSource().request(
                    new SignTaskRequest(rewardAmount, relationTaskId, realName, alipayAccount, alipayName, paymentType, 0, null, 0, 448, null),
                    new Callback2<BaseActivity<SignRelationTaskBean>>() {
                        @Override
                        public void onResult(BaseActivity<SignRelationTaskBean> result) {
                            if (result != null && result.getCode() == 1) {
                                EventBus.getDefault().post(new OptionsHolder());
                                callback.invoke(result.getData());
                            } else {
                                callback.invoke(null);
                            }
                        }

                        @Override
                        public void onError(BaseActivity<SignRelationTaskBean> error, int statusCode, String message) {
                            callback.invoke(null);
                        }
                    });
        }
    }

    /**
     * Forwards progress to the dialog from showRecord; before showRecord or after destroy the call
     * is ignored.
     */
    @Override
    public void setLoadingProgress(int progress) {
        if (fileRecord != null) {
            fileRecord.setCounter(progress);
        }
    }

    @Override
    public void showLoadingDialog(Context context, double currentProgressPercent, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(cancelCallback, Strings.decode(""));
        Intrinsics.checkNotNullParameter(autoCancelCallback, Strings.decode(""));
        // The dialog is not kept, so this provider cannot update or dismiss it later; its
        // callbacks are the only link back to the caller.
        new LoadingDialog(context, currentProgressPercent, cancelCallback, autoCancelCallback).show();
    }

    @Override
    public void showConfirmDialog(Context context, Function0<Unit> autoCancelCallback, Function1<? super Dialog, Unit> cancelCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(autoCancelCallback, Strings.decode(""));
        Intrinsics.checkNotNullParameter(cancelCallback, Strings.decode(""));
        new ConfirmDialog(context, autoCancelCallback, cancelCallback).show();
    }

    @Override
    public void showRecord(Context context, DialogState currentDialogState, Function0<Unit> reportCallback, Function0<Unit> dismissCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(currentDialogState, Strings.decode(""));
        // A still-visible previous dialog is dismissed first so record dialogs never stack; a
        // hidden one is simply dropped from the field.
        if (fileRecord != null && fileRecord.isShowing()) {
            fileRecord.dismiss();
        }
        fileRecord = null;
        fileRecord = new CountdownDialog2(context, currentDialogState, reportCallback, dismissCallback);
        if (fileRecord != null) {
            fileRecord.show();
        }
    }

    @Override
    public void showCountdown(Context context, DialogState currentDialogState, Function0<Unit> autoCancelCallback, Function0<Unit> initializeCallback, Function0<Unit> claimCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(currentDialogState, Strings.decode(""));
        // Same replace-then-show order as showRecord, so only the latest countdown dialog is
        // visible and targeted by setCountdownProgress and destroy.
        if (countdownDialog != null && countdownDialog.isShowing()) {
            countdownDialog.dismiss();
        }
        countdownDialog = null;
        countdownDialog = new CountdownDialog(context, currentDialogState, autoCancelCallback, initializeCallback, claimCallback);
        if (countdownDialog != null) {
            countdownDialog.show();
        }
    }

    /**
     * Uses app.dialog4.CountdownDialog2, a different class from the one held in fileRecord, and
     * does not store it, so destroy does not reach it.
     */
    @Override
    public void showCountdownWithAd(Context context, boolean flag, long duration, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback, Function0<Unit> claimCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        app.dialog4.CountdownDialog2 countdownDialog2 = new app.dialog4.CountdownDialog2(context, flag, duration, claimCallback);
        countdownDialog2.show();
        // The dismiss callback is attached after show; autoCancelCallback may be null since the
        // adapter checks it.
        countdownDialog2.setDismissCallback(new CoinChannelProvider$5(autoCancelCallback));
        // cancelCallback receives the dialog itself, giving the caller a handle to it; a null
        // cancelCallback is skipped.
        if (cancelCallback != null) {
            cancelCallback.invoke(countdownDialog2);
        }
    }

    /**
     * Like showCountdownWithAd but builds app.dialog4.CountdownDialog, which also receives the
     * status callback typed to take a Dialog and a Boolean.
     */
    @Override
    public void showCountdownDialog(Context context, boolean flag, long duration, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback, Function0<Unit> claimCallback, Function2<? super Dialog, ? super Boolean, Unit> status) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        app.dialog4.CountdownDialog countdownDialog2 = new app.dialog4.CountdownDialog(context, flag, duration, claimCallback, status);
        countdownDialog2.show();
        // Wraps autoCancelCallback in CoinChannelProvider$2, which tolerates null, as the dismiss
        // callback.
        countdownDialog2.setDismissCallback(new CoinChannelProvider$2(autoCancelCallback));
        if (cancelCallback != null) {
            cancelCallback.invoke(countdownDialog2);
        }
    }

    /**
     * Sends a SignTask from eventParams, eventSource and eventName; unlike requestWithdraw and
     * requestSignTask, it passes on the returned data even when the code is not 1.
     */
    @Override
    public void requestSignRelation(String eventName, double eventParams, String eventSource, Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(eventName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(eventSource, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            CacheProvider.INSTANCE.createConfig(context).repository.getRemoteSource().request(
                    new SignTask(eventParams, eventSource, eventName),
                    new Callback2<BaseActivity<SignRelationTaskBean>>() {
                        @Override
                        public void onResult(BaseActivity<SignRelationTaskBean> result) {
                            if (result != null && result.getCode() == 1) {
                                EventBus.getDefault().post(new OptionsHolder());
                            }
                            // With code 2, say, the callback still gets result.getData() but no
                            // OptionsHolder event is posted; only a null result or onError yields
                            // null.
                            callback.invoke(result != null ? result.getData() : null);
                        }

                        @Override
                        public void onError(BaseActivity<SignRelationTaskBean> error, int statusCode, String message) {
                            callback.invoke(null);
                        }
                    });
        }
    }

    /**
     * Sends a RewardTask with the integer eventParams and eventName, following the same callback
     * rules as requestSignRelation.
     */
    @Override
    public void requestReward(String eventName, int eventParams, Function1<? super SignRelationTaskBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(eventName, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            CacheProvider.INSTANCE.createConfig(context).repository.getRemoteSource().request(
                    new RewardTask(eventParams, eventName),
                    new Callback2<BaseActivity<SignRelationTaskBean>>() {
                        @Override
                        public void onResult(BaseActivity<SignRelationTaskBean> result) {
                            if (result != null && result.getCode() == 1) {
                                EventBus.getDefault().post(new OptionsHolder());
                            }
                            // Data is forwarded whatever the code, so the caller has to inspect it
                            // to tell success from failure.
                            callback.invoke(result != null ? result.getData() : null);
                        }

                        @Override
                        public void onError(BaseActivity<SignRelationTaskBean> error, int statusCode, String message) {
                            // Transport errors map to null here, as in every request method.
                            callback.invoke(null);
                        }
                    });
        }
    }

    @Override
    public void setCountdownProgress(int progress) {
        if (countdownDialog != null) {
            countdownDialog.setCounterValue(progress);
        }
    }

    /**
     * Only the two retained dialogs are dismissed; dialogs from the loading, confirm, prompt,
     * sign-reward and dialog4 methods stay open. Nulling the fields makes a repeated destroy do
     * nothing and later progress updates be ignored.
     */
    @Override
    public void destroy() {
        if (fileRecord != null) {
            fileRecord.dismiss();
        }
        fileRecord = null;
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        countdownDialog = null;
    }
}
