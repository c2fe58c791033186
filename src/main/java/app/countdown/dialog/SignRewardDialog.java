/*
 * Non-cancelable sign-reward dialog with two exits, both routed through showAd and the
 * SignRewardDialog$1 listener. The watch-ad button calls showAd with the reward flag on, and the
 * close button calls it with the reward flag off and the second flag on. The static accessors let
 * the listener classes reach the context and instance methods. initAdView inflates a native cover
 * into adContainer when the ad shows, and resumeAdView reuses that view after success.
 * dismissWithCallback closes the dialog, destroys the cover and runs onDismiss.
 */
package app.countdown.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.analytics.Channels;
import app.analytics.AnalyticsEventsKt;
import app.dialog3.AppConfig;
import app.dialog3.LayoutIds;
import app.dialog3.ViewIds;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.core.main.text.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SignRewardDialog extends BaseDialog {
    public final Context context;
    /**
     * Assigned by initAdView and read by resumeAdView. It stays null unless the context is an
     * Activity.
     */
    public View adContainer;
    /**
     * Optional: dismissWithCallback invokes it only when it is non-null.
     */
    public final Function0<Unit> onDismiss;

    public SignRewardDialog(Context context, Function0<Unit> onDismiss) {
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.onDismiss = onDismiss;
    }

    private static View inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // With a non-null root, View.inflate returns that new FrameLayout holding the inflated
        // layout, and it becomes the dialog's content view.
        View v = View.inflate(context, LayoutIds.signRewardDialog, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(v, StringDecoder.decode(""));
        return v;
    }

    public static final Context contextOf(SignRewardDialog $this) {
        return $this.context;
    }

    /**
     * The button is disabled before the ad request so a second tap cannot start another one.
     */
    public static final void onWatchAdClick(SignRewardDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder.decode(""));
        ((FrameLayout) this$0.findViewById(ViewIds.watchAdButton)).setEnabled(false);
        ((FrameLayout) this$0.findViewById(ViewIds.watchAdButton)).setClickable(false);
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        // Mask 2 resets the second flag, so this becomes showAd(true, false).
        showAd$default(this$0, true, false, 2, null);
    }

    public static final void attachAd(SignRewardDialog $this) {
        $this.resumeAdView();
    }

    public static final void dismissDialog(SignRewardDialog $this) {
        $this.dismissWithCallback();
    }

    public static final void onCloseClick(SignRewardDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder.decode(""));
        ((ImageView) this$0.findViewById(ViewIds.closeButton)).setEnabled(false);
        ((ImageView) this$0.findViewById(ViewIds.closeButton)).setClickable(false);
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        // Mask 1 resets the first flag, which is already false, so this becomes showAd(false,
        // true).
        showAd$default(this$0, false, true, 1, null);
    }

    // Bits 0 and 1 of the mask reset the matching flag to false.
    public static void showAd$default(SignRewardDialog signRewardDialog, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            z2 = false;
        }
        signRewardDialog.showAd(z, z2);
    }

    public static final void prepareAdView(SignRewardDialog $this) {
        $this.initAdView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps are disabled, so the dialog closes only through the buttons
        // or the ad callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindClicks();
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        Channels.getAdsChannel().reloadInsertAds();
    }

    public final void dismissWithCallback() {
        dismiss();
        Channels.getAdsChannel().destroyCover();
        // Only called after dismiss and cover cleanup, so the caller sees the dialog already gone.
        Function0<Unit> callback = this.onDismiss;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void showAd(boolean rewardEnabled, boolean caching) {
        // Shows a loading indicator while the ad loads. No reference to it is kept here.
        new LoadingDialog(this.context, null, null, 6, null).show();
        SignRewardDialog$1 callback = new SignRewardDialog$1(rewardEnabled, this);
        // A context that is not an Activity is passed as null.
        AppConfig.INSTANCE.show(caching, this.context instanceof Activity ? (Activity)this.context : null, callback);
    }

    public final void resumeAdView() {
        if (this.context instanceof Activity) {
            // The inner instanceof repeats the outer check, so the cast always yields the Activity
            // here.
            Channels.getAdsChannel().showWindow(this.context instanceof Activity ? (Activity)this.context : null, this.adContainer);
        }
    }

    public final void bindClicks() {
        ImageView imageView = (ImageView) findViewById(ViewIds.closeButton);
        if (imageView != null) {
            // The close button is null-checked, but the watch-ad button below is assumed present.
            // A missing one throws NullPointerException.
            imageView.setOnClickListener((v) -> onCloseClick(this, v));
        }
        ((FrameLayout) findViewById(ViewIds.watchAdButton)).setOnClickListener((v) -> onWatchAdClick(this, v));
    }

    public final void initAdView() {
        if (this.context instanceof Activity) {
            // Each call replaces any earlier adContainer with a newly inflated cover.
            this.adContainer = Channels.getAdsChannel().inflaterNativeCover(this.context);
            Channels.getAdsChannel().showWindow(this.context, this.context instanceof Activity ? (Activity)this.context : null, this.adContainer);
        }
    }
}
