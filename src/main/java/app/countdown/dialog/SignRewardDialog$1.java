/*
 * Ad listener built by SignRewardDialog.showAd. It holds the dialog and whether the reward path
 * was chosen. Locking or an error closes the dialog, and so does a shown ad without reward. On
 * success with reward enabled, it opens a coin-channel countdown whose completion claims the
 * reward, then resumes the native ad window.
 */
package app.countdown.dialog;

import android.app.Activity;

import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.reward.task.state.DialogState;

import com.weldeza.bridge.coin.ICoinChannel;

public final class SignRewardDialog$1 extends BaseOptions {
    public final boolean rewardEnabled;
    public final SignRewardDialog this$0;

    public SignRewardDialog$1(final boolean $rewardEnabled, final SignRewardDialog $receiver) {
        this.rewardEnabled = $rewardEnabled;
        this.this$0 = $receiver;
    }

    @Override
    public void lock() {
        super.lock();
        SignRewardDialog.dismissDialog(this.this$0);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onSuccess(final String amount, final String extra) {
        super.onSuccess(amount, extra);
        // The countdown needs a live Activity, so it is skipped when the context is not one or is
        // destroyed or finishing.
        if (this.rewardEnabled && SignRewardDialog.contextOf(this.this$0) instanceof Activity && ((Activity)SignRewardDialog.contextOf(this.this$0)).isDestroyed() == false && ((Activity)SignRewardDialog.contextOf(this.this$0)).isFinishing() == false) {
            // Only the context, ad state and claim action are supplied. The null slots and the
            // mask 20 leave the other parameters at their defaults.
            ICoinChannel.DefaultImpls.showCountdown(Channels.getCoinChannel(), SignRewardDialog.contextOf(this.this$0), DialogState.REWARD_AD, null, new SignRewardDialog$1$1(this.this$0, amount, extra), null, 20, null);
        }
        // Runs whether or not the countdown was opened, redisplaying the cover prepared in onShow.
        SignRewardDialog.attachAd(this.this$0);
    }

    @Override
    public void onError() {
        super.onError();
        SignRewardDialog.dismissDialog(this.this$0);
    }

    @Override
    public void onShow() {
        super.onShow();
        // On the close-button path the dialog is dismissed as soon as the ad appears. On both
        // paths the native cover is then prepared.
        if (!this.rewardEnabled) {
            SignRewardDialog.dismissDialog(this.this$0);
        }
        SignRewardDialog.prepareAdView(this.this$0);
    }
}
