package com.weldeza.bridge.coin;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.reward.task.state.DialogState;

/**
 * ARouter provider for the coin module: its dialogs and its requests to the promotion server.
 * Request results arrive through Kotlin callbacks.
 */
public interface ICoinChannel extends IProvider {
    void showSignReward(Context context, Function0<Unit> adCloseCallback);

    void showPrompt(Context context, Function0<Unit> adCloseCallback);

    void requestWithdraw(double rewardAmount, String relationTaskId, String realName, String alipayAccount, String alipayName, int paymentType, String alipayLink, Function1<? super SignRelationTaskBean, Unit> callback);

    void requestSignTask(double rewardAmount, String relationTaskId, String realName, String alipayAccount, String alipayName, int paymentType, Function1<? super SignRelationTaskBean, Unit> callback);

    void setLoadingProgress(int progress);

    void showLoadingDialog(Context context, double currentProgressPercent, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback);

    void showConfirmDialog(Context context, Function0<Unit> autoCancelCallback, Function1<? super Dialog, Unit> cancelCallback);

    void showRecord(Context context, DialogState currentDialogState, Function0<Unit> reportCallback, Function0<Unit> dismissCallback);

    void showCountdown(Context context, DialogState currentDialogState, Function0<Unit> autoCancelCallback, Function0<Unit> initializeCallback, Function0<Unit> claimCallback);

    void showCountdownWithAd(Context context, boolean flag, long duration, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback, Function0<Unit> claimCallback);

    void showCountdownDialog(Context context, boolean flag, long duration, Function1<? super Dialog, Unit> cancelCallback, Function0<Unit> autoCancelCallback, Function0<Unit> claimCallback, Function2<? super Dialog, ? super Boolean, Unit> status);

    void requestSignRelation(String eventName, double eventParams, String eventSource, Function1<? super SignRelationTaskBean, Unit> callback);

    void requestReward(String eventName, int eventParams, Function1<? super SignRelationTaskBean, Unit> callback);

    void setCountdownProgress(int progress);

    void destroy();

    /** Static helpers that apply the default arguments selected by {@code mask} before delegating. */
    final class DefaultImpls {
        /**
         * Mask bit 4 nulls autoCancelCallback, 8 initializeCallback, 0x10 claimCallback; a non-null
         * marker throws.
         */
        public static void showCountdown(ICoinChannel channel, Context context, DialogState currentDialogState, Function0 autoCancelCallback, Function0 initializeCallback, Function0 claimCallback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCountdown");
            }
            if ((mask & 4) != 0) {
                autoCancelCallback = null;
            }
            if ((mask & 8) != 0) {
                initializeCallback = null;
            }
            if ((mask & 0x10) != 0) {
                claimCallback = null;
            }
            channel.showCountdown(context, currentDialogState, autoCancelCallback, initializeCallback, claimCallback);
        }
    }
}
