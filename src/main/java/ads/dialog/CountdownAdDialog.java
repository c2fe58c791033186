/*
 * Shows an ad as a banner or interstitial in a dialog, depending on the current DialogState, and
 * lets the user load a reward ad, close the dialog or retry. The load button calls loadAd, which
 * calls requestAd. The ad-channel listener passes a successful result to finishAd. finishAd
 * dismisses the dialog and then calls either onFinish or onSkip. The adRequested flag is shared
 * with that listener and blocks a second request until lock or dispose clears it. dismiss frees
 * the ads for the current state and cancels the countdown timer.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldeza.bridge.ads.IAdsChannel;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.reward.task.AppCacheManager;
import app.reward.task.state.DialogState;
import app.core.base2.BaseOptions;
import app.bridge.Strings;
import app.toast.util.MainHandler;
import app.toast.util.ToastHelper;
import app.coin.view.CornerResIds;
import app.coin.view.PromoKeysKt;
import app.coin.view.ViewResIds;
import app.ui.dialog.DialogLauncher;
import app.countdown.TickCountDownTimer;
import app.animation2.ViewAnimator;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.info.AppUtils;
import app.network.util.info.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Dialog that shows an ad in its container for the current {@link DialogState}.
 * The result of a requested ad or a skip is passed to the callbacks.
 */
public final class CountdownAdDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * Host for every ad call; it is passed as an Activity only when it is one, otherwise null is
     * passed.
     */
    public final Context context;
    /**
     * Chooses the ad calls in showAd, requestAd, destroyAd and trackShow; only BANNER and
     * INTERSTITIAL have branches, and other values do nothing.
     */
    public DialogState state;
    /**
     * Checked only in dismiss, and only in the INTERSTITIAL state, before the interstitial is
     * shown.
     */
    public final boolean canShowAd;

    /**
     * Set by requestAd and cleared by the listener's lock or dispose; while set, loadAd skips the
     * loading dialog and requestAd returns at once.
     */
    public boolean adRequested;
    /**
     * Written only through setLoading, from timeoutAction.
     */
    public boolean loading;

    public final Function0<Unit> onSkip;
    /**
     * Gets the ad duration and network name; like onSkip it may be null, and finishAd checks
     * before calling.
     */
    public final Function2<Double, String, Unit> onFinish;

    public final Function0<Unit> timeoutAction;

    /**
     * Cancelled and set to null by loadAd and by dismiss.
     */
    public TickCountDownTimer countDownTimer;

    /**
     * Filled by bindAdView after a reward.
     */
    public View adView;

    public CountdownAdDialog(Context context,
                             DialogState initialState,
                             Function0<Unit> onSkip,
                             Function2<? super Double, ? super String, Unit> onFinish,
                             boolean canShowAd) {
        // inflateView is static because it runs before any field is assigned, so it can use only
        // the context argument.
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.state = initialState;
        this.onSkip = onSkip;
        // Unchecked cast that narrows the wildcard types so finishAd can pass a Double and a
        // String directly.
        this.onFinish = (Function2<Double, String, Unit>) onFinish;
        this.canShowAd = canShowAd;

        // Clears the loading flag and shows a toast when no reward ad is ready.
        timeoutAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeBody();
                return Unit.INSTANCE;
            }

            private void invokeBody() {
                setLoading(CountdownAdDialog.this, false);
                if (!access$isAdAvailable(CountdownAdDialog.this)) {
                    Context context = AppUtils.getContext();
                    ToastHelper.show(context, Strings.decode(""), 0);
                }
            }
        };
    }

    private static View inflateView(Context context) {
        FrameLayout contentView = new FrameLayout(context);
        // With a non-null root, View.inflate attaches the layout and returns the root, so the
        // dialog gets the FrameLayout that wraps it.
        View view = View.inflate(context, CornerResIds.adLayoutRes, contentView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that findViewById can find the inflated views.
        initViews();
    }

    @Override
    public void show() {
        super.show();
        trackShow();
    }

    @Override
    public void dismiss() {
        // The dialog closes first; then the load-button animation started in initViews is stopped.
        super.dismiss();
        ImageView loadButton = findViewById(ViewResIds.loadButtonId);
        if (loadButton != null) ViewAnimator.cancel(loadButton);

        if (state == DialogState.INTERSTITIAL) {
            // When canShowAd is false, this path returns here, before destroyAd and the timer
            // cancel below.
            if (!canShowAd) return;
            IAdsChannel adsChannel = Channels.getAdsChannel();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            adsChannel.showInterstitialAd(activity, null);
        }
        // Frees the ads for the current state, then stops and clears any countdown.
        destroyAd();
        CountDownTimer timer = countDownTimer;
        if (timer != null) timer.cancel();
        countDownTimer = null;
    }

    public final void showAd() {
        switch (state) {
            case BANNER:
                // Both formats render into the same container view.
                Channels.getAdsChannel().showBannerAd(findViewById(ViewResIds.containerId), null);
                break;
            case INTERSTITIAL:
                Channels.getAdsChannel().showInterstitialBannerAd(findViewById(ViewResIds.containerId), null);
                break;
        }
    }

    public final void loadAd() {
        // A running countdown is stopped before a new load starts.
        CountDownTimer timer = countDownTimer;
        if (timer != null) timer.cancel();
        countDownTimer = null;

        TextView hintText = findViewById(ViewResIds.hintTextId);
        if (hintText != null) hintText.setVisibility(View.GONE);

        // Without a network the method returns quietly: no loading dialog and no request.
        if (!NetworkUtils.hasActiveNetwork(context)) return;

        // Mask 1 replaces the callback with null, so the loading dialog gets no follow-up action.
        if (!adRequested) showLoadingDialog$default(this, null, 1, null);

        // A successful ad ends the dialog as not skipped, passing on the duration and network
        // name.
        requestAd(new Function2<Double, String, Unit>() {
            public Unit invoke(Double duration, String networkName) {
                handleResult(duration.doubleValue(), networkName);
                return Unit.INSTANCE;
            }

            private void handleResult(double duration, String networkName) {
                access$finishAd(CountdownAdDialog.this, false, duration, networkName);
            }
        });
    }

    public final void showLoadingDialog(Function0<Unit> callback) {
        // Wraps the optional callback so the LoadingDialog can invoke it whether or not one was
        // given.
        new LoadingDialog(context, Strings.decode(""), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeBody();
                return Unit.INSTANCE;
            }

            private void invokeBody() {
                if (callback != null) callback.invoke();
            }
        }).show();
    }

    // Default-argument bridge: bit 0 of the mask replaces the callback with null.
    public static void showLoadingDialog$default(CountdownAdDialog countdownAdDialog, Function0<Unit> listener, int mask, Object marker) {
        Function0<Unit> callback = listener;
        // For example, mask 1 discards any listener passed in, so showLoadingDialog receives null.
        if ((mask & 1) != 0) callback = null;
        countdownAdDialog.showLoadingDialog(callback);
    }

    public final void requestAd(Function2<? super Double, ? super String, Unit> callback) {
        // Guards against duplicate requests; the flag stays set until the listener's lock or
        // dispose resets it.
        if (adRequested) return;
        adRequested = true;

        BaseOptions listener = new BaseOptions() {
            @Override
            public void lock() {
                super.lock();
                // Reset here and in dispose so that a later loadAd can request again.
                setAdRequested(CountdownAdDialog.this, false);
            }

            @Override
            public void dispose() {
                super.dispose();
                setAdRequested(CountdownAdDialog.this, false);
            }

            @Override
            public void onSuccess(String duration, String networkName) {
                super.onSuccess(duration, networkName);
                // The duration arrives as text: "12.5" becomes 12.5 and null becomes 0.0, while
                // non-numeric text makes parseDouble throw NumberFormatException.
                double durationValue = duration != null ? Double.parseDouble(duration) : 0.0d;
                String networkValue = networkName != null ? networkName : "";
                callback.invoke(durationValue, networkValue);
            }

            @Override
            public void onReward() {
                super.onReward();
                // Reports the completed reward to the channel, then shows the native cover through
                // bindAdView.
                Channels.getAdsChannel().onRewardAdComplete();
                scheduleBind(CountdownAdDialog.this);
            }

            @Override
            public void onSkip() {
                super.onSkip();
            }
        };

        // The state picks the reward format; both branches share the same listener.
        switch (state) {
            case BANNER:
                Context context = this.context;
                Activity activity = context instanceof Activity ? (Activity) context : null;
                Channels.getAdsChannel().showBannerRewardAd(activity, listener);
                break;
            case INTERSTITIAL:
                Context context2 = this.context;
                Activity activity2 = context2 instanceof Activity ? (Activity) context2 : null;
                Channels.getAdsChannel().showInterstitialRewardAd(activity2, listener);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public final void finishAd(boolean skipped,
                               double duration,
                               String networkName) {
        Handler handler = MainHandler.Companion.getMainHandler();
        Function0<Unit> action = timeoutAction;
        handler.removeCallbacks(() -> invokeCallback(action));
        // Dismissal, including ad teardown, happens before the onFinish or onSkip callback runs.
        dismiss();

        if (!skipped) {
            Function2<Double, String, Unit> function2 = onFinish;
            if (function2 != null) function2.invoke(duration, networkName);
        } else {
            Function0<Unit> skipCallback = onSkip;
            if (skipCallback != null) skipCallback.invoke();
        }
    }

    // Default-argument bridge: bit 1 resets the duration to 0, bit 2 the network name to "".
    public static void finishAd$default(CountdownAdDialog dialog, boolean skipped, double duration,
                                        String networkName, int mask, Object marker) {
        // For example, onCloseClicked passes mask 6 (bits 1 and 2), so finishAd receives duration
        // 0.0 and network name "".
        dialog.finishAd(skipped, (mask & 2) != 0 ? 0.0 : duration, (mask & 4) != 0 ? "" : networkName);
    }

    /**
     * Static accessors like this one let the anonymous inner classes and lambdas reach instance
     * members.
     */
    public static final void access$finishAd(CountdownAdDialog dialog, boolean skipped, double duration,
                                             String networkName) {
        dialog.finishAd(skipped, duration, networkName);
    }

    public static final void invokeCallback(Function0<Unit> callback) {
        callback.invoke();
    }

    public static final boolean access$isAdAvailable(CountdownAdDialog dialog) {
        return dialog.isAdAvailable();
    }

    public static final void access$updateProgress(CountdownAdDialog dialog) {
        dialog.updateProgress();
    }

    public static final void setLoading(CountdownAdDialog dialog, boolean value) {
        dialog.loading = value;
    }

    public static final void setAdRequested(CountdownAdDialog dialog, boolean value) {
        dialog.adRequested = value;
    }

    public static final void scheduleBind(CountdownAdDialog dialog) {
        dialog.bindAdView();
    }

    public static final void onLoadClicked(CountdownAdDialog dialog, View view) {
        dialog.loadAd();
    }

    public static final void onCloseClicked(CountdownAdDialog dialog, View view) {
        // Closing counts as a skip, so only onSkip runs and no duration or network name is passed.
        finishAd$default(dialog, true, 0.0, null, 6, null);
    }

    public static final void onRetryClicked(CountdownAdDialog dialog, View view) {
        // With a network, DialogLauncher shows its dialog and refreshes the progress through the
        // callback; without one, only a toast is shown.
        if (NetworkUtils.hasActiveNetwork(dialog.context)) {
            DialogLauncher.INSTANCE.show(dialog.context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    access$updateProgress(dialog);
                    return Unit.INSTANCE;
                }
            });
        } else {
            Context context = AppUtils.getContext();
            ToastHelper.show$default(context, Strings.decode(""), 0, 4, null);
        }
    }

    public final void initViews() {
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // buttons or an ad result.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        showAd();

        ImageView loadButton = findViewById(ViewResIds.loadButtonId);
        if (loadButton != null) loadButton.setOnClickListener(view -> onLoadClicked(this, view));

        ImageView closeButton = findViewById(ViewResIds.closeButtonId);
        if (closeButton != null) closeButton.setOnClickListener(view -> onCloseClicked(this, view));

        ImageView retryButton = findViewById(ViewResIds.retryButtonId);
        if (retryButton != null) retryButton.setOnClickListener(view -> onRetryClicked(this, view));

        // Starts the load-button animation with default arguments (mask 3); dismiss cancels it.
        ImageView loadBtn = findViewById(ViewResIds.loadButtonId);
        if (loadBtn != null) ViewAnimator.animate$default(loadBtn, 0L, null, 3, null);

        // Fills in the progress bar and text once at creation; onRetryClicked refreshes them
        // later.
        updateProgress();
    }

    public final boolean isAdAvailable() {
        return Channels.getAdsChannel().isRewardAdReady();
    }

    public final void updateProgress() {
        // Progress is the limit minus the remaining count, clamped to 0..5.
        int progress = (PromoKeysKt.prefs.getLimit() - AppCacheManager.INSTANCE.getLeftCount());
        int progress2 = 5;
        // For example, limit 8 and 5 left gives 3, which is 60 percent; limit 3 and 5 left gives
        // -2, clamped to 0; limit 10 and 2 left gives 8, clamped to 5.
        int progress3 = progress > progress2 ? progress2 : progress < 0 ? 0 : progress;
        // The integer division is exact, since the clamped count times 100 is a multiple of 5,
        // giving steps of 20 percent.
        float progressPercent = (progress3 * 100) / 5;

        ProgressBar progressBar = findViewById(ViewResIds.progressBarId);
        if (progressBar != null) progressBar.setProgress((int) progressPercent);

        TextView progressText = findViewById(ViewResIds.progressTextId);
        // Shows the clamped count followed by a decoded suffix.
        if (progressText != null) progressText.setText(String.valueOf(progress3) + Strings.decode(""));
    }

    public final void trackShow() {
        String eventName;
        switch (state) {
            case BANNER:
                eventName = "";
                break;
            case INTERSTITIAL:
                eventName = "";
                break;
            default:
                // States other than the two ad formats record no event.
                return;
        }
        // Mask 2046 sets bits 1 to 10, so every argument after the event name takes its default.
        AnalyticsEventsKt.trackEvent$default(Strings.decode(eventName), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    public final void bindAdView() {
        // A native cover is shown only for an Activity context; otherwise adView keeps its
        // previous value.
        if (context instanceof Activity) {
            adView = Channels.getAdsChannel().inflaterNativeCover(context);
            IAdsChannel adsChannel = Channels.getAdsChannel();
            Context context = this.context;
            adsChannel.showWindow(context, (Activity) context, adView);
        }
    }

    public final void destroyAd() {
        // Frees both the displayed ad and the reward ad of the same format.
        switch (state) {
            case BANNER:
                Channels.getAdsChannel().destroyBannerAd();
                Channels.getAdsChannel().destroyBannerRewardAd();
                break;
            case INTERSTITIAL:
                Channels.getAdsChannel().destroyInterstitialBannerAd();
                Channels.getAdsChannel().destroyInterstitialRewardAd();
                break;
        }
    }
}
