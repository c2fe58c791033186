/*
 * Shows a reward prompt dialog that cannot be cancelled, attaches the ads channel's layout, fills
 * a progress bar, and runs a six-second countdown once shown. When the countdown ends or close is
 * tapped, it requests a reward ad through the ads channel and opens a loading dialog whose
 * callback reveals the skip button. A successful ad finishes the dialog with the parsed amount and
 * reward type, while skip finishes it as closed. Both paths go through finish, which dismisses
 * first and then calls the close callback or the result callback. Dismissing tears down the ads
 * channel and cancels the countdown timer.
 */
package ads.reward.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldeza.bridge.ads.IAdsChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.info.AppUtils;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.reward.task.AppCacheManager;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.coin.view.CornerResIds;
import app.coin.view.PromoKeysKt;
import app.coin.view.ViewResIds;
import app.countdown.TickCountDownTimer;
import app.ui.dialog.DialogLauncher;
import app.toast.util.ToastHelper;

public final class RewardAdDialog extends BaseDialog {

    public final Context context;
    public final Function0<Unit> closeCallback;
    public final Function2<Double, String, Unit> onResult;
    /**
     * Holds the native cover that loadAdView inflates after an ad error; destroyAdView later
     * passes it to showWindow, so it may still be null there.
     */
    public View adView;
    /**
     * Set by startCountdown and cleared by both dismiss and handleCountdownEnd, so the null checks
     * let either of them run after the other.
     */
    public TickCountDownTimer countDownTimer;

    public RewardAdDialog(@NonNull Context context,
                          int themeResId,
                          @Nullable Function0<Unit> adCloseListener,
                          @Nullable Function2<? super Double, ? super String, Unit> listener) {
        // -1 is the width; 24 is the bitmask of the size arguments left at their defaults
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.closeCallback = adCloseListener;
        this.onResult = (Function2<Double, String, Unit>) listener;
    }

    /**
     * View.inflate returns the root it is given, so the dialog content is the new FrameLayout
     * wrapping the inflated layout.
     */
    private static View inflateView(@NonNull Context context) {
        View inflate = View.inflate(context, CornerResIds.debug_view, new FrameLayout(context));
        return inflate;
    }

    /**
     * These static helpers forward to instance methods, so listeners and anonymous callbacks reach
     * them with the dialog passed in explicitly.
     */
    public static final void refreshProgress(RewardAdDialog dialog) {
        dialog.updateProgress();
    }

    public static final void onSkipClick(RewardAdDialog dialog, View view) {
        // Mask 6 sets both default bits, so the value becomes 0.0 and the type an empty string;
        // with closed true, only the close callback runs.
        finishDialogWithDefaults(dialog, true, 0.0, null, 6, null);
    }

    public static final void triggerShowAd(RewardAdDialog dialog) {
        dialog.destroyAdView();
    }

    public static final void onWatchClick(final RewardAdDialog dialog, View view) {
        // When the home channel is enabled, the launcher gets a callback that refreshes the
        // progress display; otherwise a toast is shown and the dialog is left as it is.
        if (Channels.getHomeChannel().isEnabled()) {
            DialogLauncher.INSTANCE.show(dialog.context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public void run() {
                    refreshProgress(dialog);
                }
            });
        } else {
            Context context = AppUtils.getContext();
            ToastHelper.show$default(context, Strings.decode(""), 0, 4, null);
        }
    }

    public static final void onCountdownFinished(RewardAdDialog dialog) {
        dialog.handleCountdownEnd();
    }

    /**
     * Close leads to the same handler as the countdown finishing, so tapping it skips the rest of
     * the wait.
     */
    public static final void onCloseClick(RewardAdDialog dialog, View view) {
        dialog.handleCountdownEnd();
    }

    public static final void finishDialog(RewardAdDialog dialog, boolean closed, double value, String type) {
        dialog.finish(closed, value, type);
    }

    // Bit 2 of the mask takes 0.0 for the value, bit 4 takes "" for the type
    public static void finishDialogWithDefaults(RewardAdDialog dialog, boolean closed, double value, String type,
                                                int mask, Object marker) {
        dialog.finish(closed, (mask & 2) != 0 ? 0.0 : value, (mask & 4) != 0 ? "" : type);
    }

    public static final void loadAdViewStatic(RewardAdDialog dialog) {
        dialog.loadAdView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""),
                null, null, null, null, null, null, null, null, null, null, 2046, null);
        // The countdown starts only after super.show(), so the six seconds are counted from
        // display; each call builds a new timer and stores it in countDownTimer.
        startCountdown();
    }

    @Override
    public void dismiss() {
        // The ads channel is released, stopped and reset in that order, and then the timer is
        // cancelled and cleared, so a finish, which dismisses first, leaves no pending
        // onCountdownFinished.
        super.dismiss();
        Channels.getAdsChannel().release();
        Channels.getAdsChannel().stopAll();
        Channels.getAdsChannel().reset();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
    }

    public final void initViews() {
        // Back presses and outside taps do not close the dialog, so it closes through its buttons
        // and callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The ad layout is attached before the buttons are wired; a button the layout lacks is
        // left without a listener.
        attachAdLayout();
        final ImageView closeButton = findViewById(ViewResIds.closeButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> onCloseClick(this, v));
        }
        final ImageView skipButton = findViewById(ViewResIds.skipButton);
        if (skipButton != null) {
            skipButton.setOnClickListener(v -> onSkipClick(this, v));
        }
        final ImageView watchButton = findViewById(ViewResIds.watchButton);
        if (watchButton != null) {
            watchButton.setOnClickListener(v -> onWatchClick(this, v));
        }
        // Progress is filled here at creation and refreshed later through the watch button's
        // launcher callback.
        updateProgress();
    }

    public final void attachAdLayout() {
        final ConstraintLayout adLayout = findViewById(ViewResIds.adLayout);
        Channels.getAdsChannel().attachTo(adLayout, null);
    }

    @SuppressLint("SetTextI18n")
    public final void startCountdown() {
        // Runs for six seconds at one-second steps; each tick writes the received value plus a
        // decoded suffix into the countdown text, and the finish callback leads to
        // handleCountdownEnd.
        TickCountDownTimer timer = new TickCountDownTimer(
                6 * 1000,
                1000,
                new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long i) {
                        updateCountText(i);
                        return Unit.INSTANCE;
                    }

                    public void updateCountText(long second) {
                        TextView tvCountdown = findViewById(ViewResIds.countdownText);
                        if (tvCountdown != null) {
                            tvCountdown.setText(second + Strings.decode(""));
                        }
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    public void run() {
                        onCountdownFinished(RewardAdDialog.this);
                    }
                }
        );
        countDownTimer = timer;
        timer.start();
    }

    /**
     * The ads channel gets the context as an Activity when it is one, otherwise null. On success
     * the callback runs before triggerShowAd, so the dialog is finished before adView reaches
     * showWindow. On error, pending requests are cancelled and a native cover is loaded instead.
     */
    public final void showRewardAd(final Function2<? super Double, ? super String, Unit> callback) {
        BaseOptions options = new BaseOptions() {
            @Override
            public void lock() {
                super.lock();
            }

            @Override
            public void dispose() {
                super.dispose();
            }

            @Override
            public void onSuccess(@Nullable String amount, @Nullable String rewardType) {
                super.onSuccess(amount, rewardType);
                // A null amount becomes 0.0 and a null type an empty string; a non-numeric amount
                // makes Double.parseDouble throw NumberFormatException before the callback runs.
                callback.invoke((amount != null ? Double.parseDouble(amount) : 0.0D), (rewardType != null ? rewardType : ""));
                triggerShowAd(RewardAdDialog.this);
            }

            @Override
            public void onError() {
                super.onError();
                Channels.getAdsChannel().cancelPending();
                loadAdViewStatic(RewardAdDialog.this);
            }

            @Override
            public void onShow() {
                super.onShow();
            }
        };
        IAdsChannel channel = Channels.getAdsChannel();
        Context context = this.context;
        channel.showRewardAd((context instanceof Activity ? (Activity) context : null), options);
    }

    public final void handleCountdownEnd() {
        TextView tvCountdown = findViewById(ViewResIds.countdownText);
        if (tvCountdown != null) {
            tvCountdown.setVisibility(View.GONE);
        }
        // Cancelling here stops a close tap from leaving the countdown running, where its finish
        // would call this method a second time.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
        // If the home channel cannot open for this context, the countdown stays hidden, the dialog
        // stays open and no ad is requested.
        if (!Channels.getHomeChannel().canOpen(this.context)) {
            return;
        }
        // The reward callback finishes the dialog as not closed, so the amount and type go to
        // onResult.
        this.showRewardAd(new Function2<Double, String, Unit>() {
            @Override
            public Unit invoke(Double amount, String rewardType) {
                handleResult(amount, rewardType);
                return Unit.INSTANCE;
            }

            public void handleResult(double amount, @NonNull String rewardType) {
                finishDialog(RewardAdDialog.this, false, amount, rewardType);
            }
        });
        // The loading dialog opens after the ad request; its wrapped callback logs an event and
        // shows the skip button, which lets the user leave without a reward.
        this.showLoading(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public void run() {
                AnalyticsEventsKt.trackEvent$default(Strings.decode(""),
                        null, null, null, null, null, null, null, null, null, null, 2046, null);
                final ImageView skipButton = findViewById(ViewResIds.skipButton);
                if (skipButton != null) {
                    skipButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void showLoading(Function0<Unit> closeCallback) {
        new LoadingDialog(this.context, Strings.decode(""), new LoadingCallback(closeCallback)).show();
    }

    /**
     * Dismissing first tears down the ads channel and stops the timer before any listener runs;
     * closed selects the close callback, otherwise onResult gets value and type, and a null
     * listener is skipped.
     */
    public final void finish(boolean closed, double value, String type) {
        dismiss();
        if (closed) {
            Function0<Unit> closeCb = this.closeCallback;
            if (closeCb != null) {
                closeCb.invoke();
            }
        } else {
            Function2<Double, String, Unit> resultCallback = this.onResult;
            if (resultCallback != null) {
                resultCallback.invoke(value, type);
            }
        }
    }

    public final void updateProgress() {
        int shown = PromoKeysKt.prefs.getLimit();
        int complete = AppCacheManager.INSTANCE.getLeftCount();
        // The gap is clamped to 0..5 and each step adds 4 points; for example, a limit of 7 with a
        // left count of 4 gives a gap of 3 and 80 + 60 / 5 = 92, while a negative gap such as 2 -
        // 4 clamps to 0 and gives 80.
        int diff = shown - complete;
        if (diff > 5) {
            diff = 5;
        } else if (diff < 0) {
            diff = 0;
        }
        // Progress runs from 80% to 100% as the gap grows from 0 to 5
        int percent = 80 + diff * 20 / 5;
        final ProgressBar progressBar = findViewById(ViewResIds.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        final TextView progressText = findViewById(ViewResIds.progressText);
        if (progressText != null) {
            progressText.setText(percent + "%");
        }
    }

    /**
     * With an Activity context, hands the stored adView, which may be null, to showWindow; any
     * other context does nothing.
     */
    public final void destroyAdView() {
        Context context = this.context;
        if (context instanceof Activity) {
            Channels.getAdsChannel().showWindow((Activity) context, adView);
        }
    }

    /**
     * Inflates a native cover from the ads channel, keeps it in adView for a later destroyAdView,
     * and shows it at once through the three-argument showWindow.
     */
    public final void loadAdView() {
        Context context = this.context;
        if (context instanceof Activity) {
            adView = Channels.getAdsChannel().inflaterNativeCover(context);
            Channels.getAdsChannel().showWindow(this.context, (Activity) this.context, adView);
        }
    }
}
