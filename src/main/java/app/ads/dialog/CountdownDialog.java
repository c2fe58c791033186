/*
 * Shows a dialog that cannot be cancelled, counts down, then asks for a rewarded ad and reports
 * either a reward or a close to the caller. Showing the dialog logs an event and starts the
 * countdown. The countdown's end, or a tap on the panel, leads to showAdOrRetry, which stops the
 * timer and requests the reward ad when a network is active. A successful ad passes the amount and
 * order number through deliverResult to onResult, which dismisses the dialog and invokes the
 * reward callback. The close button goes through onResult$default with cancelReward true to reach
 * the close callback.
 */
package app.ads.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.bridge.Strings;
import app.coin.view.CornerResIds;
import app.coin.view.ViewResIds;
import app.countdown.TickCountDownTimer;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.network.util.info.NetworkUtils;

public final class CountdownDialog extends BaseDialog {
    /**
     * Used to inflate views, check the network and open the loading dialog; the ad calls run only
     * when it is an Activity.
     */
    public final Context context;
    /**
     * May be null; onResult checks it before invoking it when the reward is cancelled.
     */
    public final Function0<Unit> onCloseCallback;
    /**
     * Receives the reward amount and order number; may be null, which onResult checks.
     */
    public final Function2<Double, String, Unit> onRewardCallback;
    /**
     * Holds the running countdown, or null after showAdOrRetry or dismiss has cancelled it; every
     * reader checks for null first.
     */
    public TickCountDownTimer countDownTimer;
    /**
     * Native cover view set by loadAd and passed to showWindow by showAd; it stays null until
     * loadAd has run.
     */
    public View adView;

    /**
     * Static because it is called inside the super constructor call, before any instance field
     * exists; the view is inflated into a fresh FrameLayout parent.
     */
    private static View createView(Context context) {
        return View.inflate(context, CornerResIds.circleRes, new FrameLayout(context));
    }

    public CountdownDialog(Context context, Function0<Unit> onCloseCallback, Function2<? super Double, ? super String, Unit> onRewardCallback) {
        super(context, createView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.onCloseCallback = onCloseCallback;
        // The cast only narrows the wildcard generic type; after erasure the same function object
        // is stored.
        this.onRewardCallback = (Function2<Double, String, Unit>) onRewardCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the content view exists when setupViews looks up its
        // children.
        this.setupViews();
    }

    @Override
    public void show() {
        super.show();
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null, null, null, null,
                2046, null);
        // The countdown starts only after super.show() has made the dialog visible.
        this.startCountDown();
    }

    public final void setupBackground() {
        // If the layout has no ad container, no background is bound and nothing else changes.
        FrameLayout container = (FrameLayout)this.findViewById(ViewResIds.resIdAdContainer);
        if (container != null) {
            Channels.getAdsChannel().bindBackground(container, new BaseOptions() {
                @Override
                public void dispose() {
                    super.dispose();
                }
            });
        }
    }

    public final void setupViews() {
        // Outside taps and the back key are both disabled, so the dialog closes through the close
        // button, a delivered result or an explicit dismiss call.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setupBackground();
        ConstraintLayout panel = (ConstraintLayout)this.findViewById(ViewResIds.resIdPanel);
        if (panel != null) {
            // A panel tap skips the rest of the countdown and goes straight to the ad request.
            panel.setOnClickListener(it -> onPanelClicked(this, it));
        }

        ImageView close = (ImageView)this.findViewById(ViewResIds.resIdClose);
        if (close != null) {
            // The close button goes to onRewardClicked, which reports a cancelled reward and
            // closes the dialog.
            close.setOnClickListener(it -> onRewardClicked(this, it));
        }
    }

    public final boolean hasAd() {
        return Channels.getAdsChannel().isLoaded();
    }

    public final void showAd() {
        // With a Context that is not an Activity, no ad window is shown.
        if (this.context instanceof Activity) {
            Channels.getAdsChannel().showWindow((Activity)this.context, this.adView);
        }
    }

    // Counts down six seconds in one-second ticks, then requests the reward ad.
    public final void startCountDown() {
        final class TickCallback extends Lambda implements Function1 {
            public TickCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The timer passes the tick value as a boxed Number, so it is unboxed to long
                // before the label is updated.
                this.updateText(((Number)o).longValue());
                return Unit.INSTANCE;
            }

            public final void updateText(long secondsLeft) {
                // The view is looked up on every tick, so a layout without the countdown view
                // silently skips the update.
                TextView countdown = (TextView)CountdownDialog.this.findViewById(ViewResIds.resIdCountdown);
                if (countdown != null) {
                    countdown.setText(secondsLeft + Strings.decode(""));
                }
            }
        }
        final class FinishCallback extends Lambda implements Function0 {
            public FinishCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.finishCountdown();
                return Unit.INSTANCE;
            }

            public final void finishCountdown() {
                // The end of the countdown takes the same path as a panel tap, minus the analytics
                // event.
                CountdownDialog.onRetryClicked(CountdownDialog.this);
            }
        }
        TickCountDownTimer timer = new TickCountDownTimer(6000L, 1000L, new TickCallback(), new FinishCallback());
        this.countDownTimer = timer;
        if (timer != null) {
            timer.start();
        }
    }

    public final void showLoading(Function0<Unit> closeCallback) {
        final class CloseForwarder extends Lambda implements Function0 {
            public CloseForwarder() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.forward();
                return Unit.INSTANCE;
            }

            public final void forward() {
                // Forwards to the callback captured from showLoading's parameter when the loading
                // dialog reports that it closed.
                closeCallback.invoke();
            }
        }
        (new LoadingDialog(this.context, Strings.decode(""), new CloseForwarder())).show();
    }

    public final void onResult(boolean cancelReward, double rewardCnt, String orderNo) {
        // Dismissing first cancels the timer and releases the ads channel before either caller
        // callback runs.
        this.dismiss();
        if (cancelReward) {
            if (this.onCloseCallback != null) {
                this.onCloseCallback.invoke();
            }
        } else if (this.onRewardCallback != null) {
            this.onRewardCallback.invoke(rewardCnt, orderNo);
        }

    }

    public final void loadAd() {
        if (this.context instanceof Activity) {
            // The inflated cover is kept in adView so that showAd can reuse it later.
            this.adView = Channels.getAdsChannel().inflaterNativeCover(this.context);
            Channels.getAdsChannel().showWindow(this.context, (Activity)this.context, this.adView);
        }

    }

    public final void loadRewardAd(Function2<? super Double, ? super String, Unit> callback) {
        if (this.context instanceof Activity) {
            Channels.getAdsChannel().requestRewardAd((Activity)this.context, new BaseOptions() {
                @Override
                public void dispose() {
                    super.dispose();
                }

                @Override
                public void onShow() {
                    super.onShow();
                }

                @Override
                public void onSuccess(String rewardCnt, String orderNo) {
                    super.onSuccess(rewardCnt, orderNo);
                    // A null amount becomes 0.0 and a null order number becomes ""; a non-numeric
                    // amount makes parseDouble throw NumberFormatException before the callback
                    // runs.
                    callback.invoke(rewardCnt != null ? Double.parseDouble(rewardCnt) : 0.0D, orderNo == null ? "" : orderNo);
                    // Runs after the reward callback, which has already dismissed the dialog
                    // through deliverResult.
                    CountdownDialog.onAdCompleted(CountdownDialog.this);
                }

                @Override
                public void onError() {
                    super.onError();
                    // On error the pending load is cancelled, and loadAd inflates a native cover
                    // and shows it in its place.
                    Channels.getAdsChannel().cancelLoad();
                    CountdownDialog.reloadAd(CountdownDialog.this);
                }

                @Override
                public void onClick() {
                    super.onClick();
                }
            });
        }

    }

    public final void showAdOrRetry() {
        TextView countdown = (TextView)this.findViewById(ViewResIds.resIdCountdown);
        if (countdown != null) {
            // 8 is View.GONE, so the countdown label also gives up its layout space.
            countdown.setVisibility(8);
        }

        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
        // Without an active network no ad is requested; the else branch only reveals the close
        // button.
        if (NetworkUtils.hasActiveNetwork(this.context)) {
            final class RewardCallback extends Lambda implements Function2 {
                public RewardCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object rewardCnt, Object orderNo) {
                    this.handleReward(((Number)rewardCnt).doubleValue(), (String)orderNo);
                    return Unit.INSTANCE;
                }

                public final void handleReward(double rewardCnt, String orderNo) {
                    // A reward from the ad is never a cancellation, so cancelReward is always
                    // false on this path.
                    CountdownDialog.deliverResult(CountdownDialog.this, false, rewardCnt, orderNo);
                }
            }

            this.loadRewardAd(new RewardCallback());
            // Checked straight after the request; if the ad is not loaded yet, a loading dialog
            // covers the wait.
            if (!this.hasAd()) {
                final class LoadingCallback extends Lambda implements Function0 {
                    public LoadingCallback() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.onLoadingFinished();
                        return Unit.INSTANCE;
                    }

                    public final void onLoadingFinished() {
                        // Checked again when the loading dialog closes; the close button appears
                        // only if the ad is still not loaded.
                        if (!CountdownDialog.isAdReady(CountdownDialog.this)) {
                            AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null, null, null,
                                    null, 2046, null);
                            ImageView close = (ImageView)CountdownDialog.this.findViewById(ViewResIds.resIdClose);
                            if (close != null) {
                                // 0 is View.VISIBLE.
                                close.setVisibility(0);
                            }
                        }
                    }
                }

                this.showLoading(new LoadingCallback());
            }

        } else {
            // With no network there is no ad to wait for: the close button lets the user leave.
            ImageView close = (ImageView)this.findViewById(ViewResIds.resIdClose);
            if (close != null) {
                close.setVisibility(0);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The ads channel is cleared and released on every dismiss, whichever path closed the
        // dialog.
        Channels.getAdsChannel().clearCache();
        Channels.getAdsChannel().release();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Setting the field to null lets later null checks skip the timer, which is already
        // cancelled.
        this.countDownTimer = null;
    }

    public static final void onRewardClicked(CountdownDialog dialog, View it) {
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 131070, null);
        // Mask 6 sets bits 2 and 4, so onResult$default replaces both rewardCnt and orderNo with
        // defaults: a cancelled result with 0.0 and "".
        onResult$default(dialog, true, 0.0D, null, 6, null);
    }

    public static final boolean isAdReady(CountdownDialog dialog) {
        return dialog.hasAd();
    }

    public static final void onAdCompleted(CountdownDialog dialog) {
        dialog.showAd();
    }

    public static final void onRetryClicked(CountdownDialog dialog) {
        dialog.showAdOrRetry();
    }

    public static final void onPanelClicked(CountdownDialog dialog, View it) {
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 131070, null);
        // The timer is cancelled here, before showAdOrRetry also cancels it and clears the field.
        CountDownTimer timer = dialog.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        dialog.showAdOrRetry();
    }

    public static final void deliverResult(CountdownDialog dialog, boolean cancelReward, double rewardCnt, String orderNo) {
        dialog.onResult(cancelReward, rewardCnt, orderNo);
    }

    // Fills in the defaults for the arguments whose bits are set in mask.
    public static void onResult$default(CountdownDialog dialog, boolean cancelReward, double rewardCnt, String orderNo, int mask, Object marker) {
        // Bit 2 marks rewardCnt as defaulted; for mask 6, 6 & 2 = 2, so rewardCnt becomes 0.0
        // whatever was passed in.
        if ((mask & 2) != 0) {
            rewardCnt = 0.0D;
        }

        // Bit 4 marks orderNo; for mask 6, 6 & 4 = 4, so a null orderNo passed in still reaches
        // onResult as "".
        if ((mask & 4) != 0) {
            orderNo = "";
        }

        deliverResult(dialog, cancelReward, rewardCnt, orderNo);
    }

    public static final void reloadAd(CountdownDialog dialog) {
        // Called from the reward request's error handler, so a failed reward ad falls back to the
        // native cover.
        dialog.loadAd();
    }
}
