/*
 * Shows a prompt that the user cannot cancel; its close button and its ad area each start an ad
 * flow that ends by dismissing the dialog and invoking the optional onDismiss callback. Tapping
 * the ad area opens a loading dialog and then loads a video; a successful load feeds its code into
 * a query and then an extended request, and the loading flag blocks repeat calls until that
 * request reports back. Tapping close disables the button, shows a LoadingDialog and hands
 * callbacks to AppConfig. Cover ads are created in loadAd and removed in destroyAd, both only when
 * the context is an Activity.
 */
package app.countdown.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.dialog3.AppConfig;
import app.dialog3.LayoutIds;
import app.dialog3.ViewIds;
import app.info.AppUtils;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.bridge.Strings;
import app.toast.util.ToastHelper;

public final class PromptDialog extends BaseDialog {
    public final Context context;
    public final Function0<Unit> onDismiss;
    /**
     * Set at the start of showAd(double, String) and cleared only when the extended request
     * reports a result; while it is true, further calls to that method return at once.
     */
    public boolean loading;
    /**
     * Cover view returned by inflaterNativeCover and passed straight to showWindow; each loadAd
     * call replaces it.
     */
    public View adHandle;

    public PromptDialog(Context context, Function0<Unit> onDismiss) {
        // The content view comes from a static helper because instance fields cannot be used
        // before super returns.
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.onDismiss = onDismiss;
    }

    private static View inflateView(Context context) {
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout, so the dialog's view is this wrapper, not the layout's own
        // root.
        View inflate = View.inflate(context, LayoutIds.promptDialog, new FrameLayout(context));
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once both are set, back presses and outside taps no longer close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindClicks();
        // The timestamp is recorded on each creation and again in showRewardAd after a successful
        // request.
        Channels.getHomeChannel().setLastUpdateTime(System.currentTimeMillis());
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null,
                null, null, null, null, 2046, null);
    }

    /**
     * Last step of the ad-area flow, reached from showAd(double, String) with the channel and
     * source ids that the query returned.
     */
    public final void showRewardAd(int channelId, int source, double value, String eventName) {
        final class ShowResultHandler extends kotlin.jvm.internal.Lambda implements Function1 {
            public ShowResultHandler() { super(1); }

            @Override
            public Object invoke(Object o) {
                onResult(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onResult(boolean success) {
                // The timestamp is refreshed only on success, but loading is cleared and the
                // dialog dismissed either way, so a failed request still closes the prompt and
                // reopens the guard.
                if (success) {
                    Channels.getHomeChannel().setLastUpdateTime(System.currentTimeMillis());
                }
                loading = false;
                dismissAndNotify();
            }
        }
        Channels.getMineChannel().requestExtended(context, channelId, source, value, eventName,
                Strings.decode(""), new ShowResultHandler());
    }

    /**
     * Dismissal comes first, so the callback runs after the dialog is gone; the null check lets
     * callers pass no callback.
     */
    public final void dismissAndNotify() {
        dismiss();
        Function0<Unit> callback = onDismiss;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Needs context to be an Activity, since it is cast without a check. On a successful load the
     * returned code becomes the eventName for showAd(double, String) and the cover is destroyed; a
     * reward shows a new cover, closing dismisses the prompt, and lock or skip only show a toast
     * and leave the dialog open.
     */
    public final void showAd(double value) {
        Channels.getAdsChannel().loadToponVideo((Activity) context, new BaseOptions() {
            @Override
            public void lock() {
                super.lock();
                Context context = AppUtils.getContext();
                ToastHelper.show(context, Strings.decode(""), 0);
            }

            @Override
            public void dispose() {
                super.dispose();
            }

            @Override
            public void onSuccess(String platform, String code) {
                super.onSuccess(platform, code);
                showAd(value, code);
                destroyAd();
            }

            @Override
            public void onSkip() {
                super.onSkip();
                Context context = AppUtils.getContext();
                ToastHelper.show(context, Strings.decode(""), 0);
            }

            @Override
            public void onReward() {
                super.onReward();
                loadAd();
            }

            @Override
            public void close() {
                super.close();
                dismissAndNotify();
            }
        });
    }

    public final void showAd(double value, String eventName) {
        // 请求进行中时忽略重复调用
        if (loading) return;
        // The flag is set before the query is sent, so a second call that arrives before the reply
        // is rejected.
        loading = true;
        final class RewardResultHandler extends kotlin.jvm.internal.Lambda implements Function2 {
            public RewardResultHandler() { super(2); }

            @Override
            public Object invoke(Object o, Object o2) {
                // Both arguments arrive as boxed numbers and are narrowed to int channel and
                // source ids before being forwarded with value and eventName.
                onResult(((Number) o).intValue(), ((Number) o2).intValue());
                return Unit.INSTANCE;
            }

            public final void onResult(int channelId, int source) {
                showRewardAd(channelId, source, value, eventName);
            }
        }
        Channels.getMineChannel().query(Strings.decode(""), new RewardResultHandler());
    }

    public final void bindClicks() {
        // Only the close button is null-checked; the ad container and the title text are expected
        // to exist in the layout.
        ImageView closeBtn = findViewById(ViewIds.closeButton);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null,
                        null, 131070, null);
                showDialog();
            });
        }
        FrameLayout adContainer = findViewById(ViewIds.adContainer);
        adContainer.setOnClickListener(v -> {
            AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null,
                    null, 131070, null);
            final class ShowAfterDialog extends kotlin.jvm.internal.Lambda implements Function1 {
                public ShowAfterDialog() { super(1); }

                @Override
                public Object invoke(Object o) {
                    onShown((Dialog) o);
                    return Unit.INSTANCE;
                }

                public final void onShown(Dialog dialog) {
                    showAd(0.3);
                }
            }
            // The loading dialog gets the same 0.3 that showAd receives once the dialog is shown;
            // the last argument is the shared no-op callback.
            Channels.getCoinChannel().showLoadingDialog(context, 0.3, new ShowAfterDialog(), PromptDialog$1.INSTANCE);
        });
        TextView titleText = findViewById(ViewIds.titleText);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The close button is disabled and made unclickable before anything else, so further taps do
     * nothing once this flow has started.
     */
    public final void showDialog() {
        ImageView closeBtn = findViewById(ViewIds.closeButton);
        if (closeBtn != null) {
            closeBtn.setEnabled(false);
        }
        ImageView closeBtn2 = findViewById(ViewIds.closeButton);
        if (closeBtn2 != null) {
            closeBtn2.setClickable(false);
        }
        new LoadingDialog(context, null, null, 6, null).show();
        BaseOptions options = new BaseOptions() {
            @Override
            public void lock() {
                super.lock();
                // Lock, skip and reward all dismiss the prompt; only a successful load leaves it
                // open and just destroys the cover.
                dismissAndNotify();
            }

            @Override
            public void onSuccess(String platform, String code) {
                super.onSuccess(platform, code);
                destroyAd();
            }

            @Override
            public void onSkip() {
                super.onSkip();
                dismissAndNotify();
            }

            @Override
            public void onReward() {
                super.onReward();
                // Dismissal happens before loadAd, so the new cover is shown after the prompt has
                // closed.
                dismissAndNotify();
                loadAd();
            }
        };
        AppConfig dialogInfo = AppConfig.INSTANCE;
        Context ctx = context;
        // A context that is not an Activity is passed as null, and AppConfig decides how to handle
        // that.
        dialogInfo.show(ctx instanceof Activity ? (Activity) ctx : null, options);
    }

    public final void loadAd() {
        // Both the cover view and showWindow need an Activity; with any other context nothing is
        // shown and adHandle keeps its previous value.
        if (context instanceof Activity) {
            adHandle = Channels.getAdsChannel().inflaterNativeCover(context);
            Context ctx = context;
            Channels.getAdsChannel().showWindow(ctx, (Activity) ctx, adHandle);
        }
    }

    public final void destroyAd() {
        // Skipped for non-Activity contexts, just as loadAd creates no cover for them.
        if (context instanceof Activity) {
            Channels.getAdsChannel().destroyCover();
        }
    }
}
