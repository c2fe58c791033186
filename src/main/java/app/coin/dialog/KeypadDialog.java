/*
 * Shows a dialog with seven tagged option groups, a max option and a delete button, and turns a
 * tap into a result passed to onResult. onCreate tags the views and clears the digit labels before
 * it registers click listeners, so every clickable group has a tag when onClick reads it. confirm
 * checks the tapped value against maxValue, shows a loading dialog, logs an event and asks the ads
 * channel for a result through requestResult. The shared isLoading flag stops a second request
 * while one is pending. A success dismisses the dialog and passes the parsed amount, currency and
 * tapped value on.
 */
package app.coin.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import com.weldeza.bridge.ads.IAdsChannel;
import app.core.base2.BaseOptions;
import app.bridge.Strings;
import app.coin.view.CornerResIds;
import app.coin.view.ViewResIds;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.toast.util.ToastHelper;
import app.info.AppUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class KeypadDialog extends BaseDialog implements View.OnClickListener {

    public final Context context;
    /**
     * Upper bound for a tapped value, and also how many digit labels setup clears.
     */
    public final int maxValue;
    /**
     * When false, confirm allows one value above maxValue and the max option is tagged maxValue +
     * 1.
     */
    public final boolean signed;
    /**
     * Gets the amount, currency and tapped value after a success; if it is null the result is
     * dropped.
     */
    public final Function3<Double, String, Integer, Unit> onResult;

    /**
     * Null until bindViews runs in onCreate.
     */
    public ArrayList<TextView> digitViews;
    /**
     * Set by requestResult and cleared only by the ad error and skip callbacks; confirm and
     * requestResult both check it.
     */
    public boolean isLoading;

    public KeypadDialog(Context context,
                         int maxValue,
                         boolean signed,
                         Function3<? super Double, ? super String, ? super Integer, Unit> onResult) {
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.maxValue = maxValue;
        this.signed = signed;
        this.onResult = (Function3<Double, String, Integer, Unit>) onResult;
        // The lambda is only created here, never invoked.
        new Function0<Unit>() {
            public final void perform() {
                if (!KeypadDialog.this.isReadOnly()) {
                    Context ctx = AppUtils.getContext();
                    ToastHelper.show(ctx, Strings.decode(""), 0);
                }
            }

            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }
        };
    }

    private static View inflateView(Context context) {
        // With a non-null root, View.inflate attaches the layout and returns that new FrameLayout,
        // so the dialog content is the layout wrapped in it.
        View view = View.inflate(context, CornerResIds.strokeEnabledRes, new FrameLayout(context));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // Tags must exist before setup registers listeners, because onClick casts each tapped
        // view's tag to Integer.
        setup();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Channels.getAdsChannel().destroyInsertAds();
    }

    public final void bindViews() {
        // The order matters: clearDigits reaches these labels by index 0 to 6.
        this.digitViews = CollectionsKt.arrayListOf(
                (TextView) findViewById(ViewResIds.resIdDigit0),
                (TextView) findViewById(ViewResIds.resIdDigit1),
                (TextView) findViewById(ViewResIds.resIdDigit2),
                (TextView) findViewById(ViewResIds.resIdDigit3),
                (TextView) findViewById(ViewResIds.resIdDigit4),
                (TextView) findViewById(ViewResIds.resIdDigit5),
                (TextView) findViewById(ViewResIds.resIdDigit6));

        // Each group's tag is the value confirm receives when that group is tapped, from 1 to 7.
        ConstraintLayout group1 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup1);
        if (group1 != null) group1.setTag(1);
        ConstraintLayout group2 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup2);
        if (group2 != null) group2.setTag(2);
        ConstraintLayout group3 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup3);
        if (group3 != null) group3.setTag(3);
        ConstraintLayout group4 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup4);
        if (group4 != null) group4.setTag(4);
        ConstraintLayout group5 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup5);
        if (group5 != null) group5.setTag(5);
        ConstraintLayout group6 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup6);
        if (group6 != null) group6.setTag(6);
        ConstraintLayout group7 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup7);
        if (group7 != null) group7.setTag(7);

        ImageView maxOptionView;
        int tag;
        // For example, with maxValue 5 the max option is tagged 5 when signed and 6 when not,
        // which is exactly the highest value confirm accepts.
        if (this.signed) {
            maxOptionView = (ImageView) findViewById(ViewResIds.resIdMaxOption);
            // If the max option is missing, its tag is not set.
            if (maxOptionView == null) return;
            tag = this.maxValue;
        } else {
            maxOptionView = (ImageView) findViewById(ViewResIds.resIdMaxOption);
            if (maxOptionView == null) return;
            tag = this.maxValue + 1;
        }
        maxOptionView.setTag(tag);
    }

    public final void bindClickListeners() {
        ConstraintLayout group1 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup1);
        if (group1 != null) group1.setOnClickListener(this);
        ConstraintLayout group2 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup2);
        if (group2 != null) group2.setOnClickListener(this);
        ConstraintLayout group3 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup3);
        if (group3 != null) group3.setOnClickListener(this);
        ConstraintLayout group4 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup4);
        if (group4 != null) group4.setOnClickListener(this);
        ConstraintLayout group5 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup5);
        if (group5 != null) group5.setOnClickListener(this);
        ConstraintLayout group6 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup6);
        if (group6 != null) group6.setOnClickListener(this);
        ConstraintLayout group7 = (ConstraintLayout) findViewById(ViewResIds.resIdGroup7);
        if (group7 != null) group7.setOnClickListener(this);
        ImageView maxOptionView = (ImageView) findViewById(ViewResIds.resIdMaxOption);
        if (maxOptionView != null) maxOptionView.setOnClickListener(this);
        ImageView deleteView = (ImageView) findViewById(ViewResIds.resIdDelete);
        if (deleteView != null) deleteView.setOnClickListener(this);
    }

    public final void setup() {
        setCanceledOnTouchOutside(false);
        // Labels are read by index up to maxValue - 1, so maxValue must not exceed the seven bound
        // labels; if digitViews is null, each label is skipped.
        clearDigits(maxValue);
        bindClickListeners();
    }

    public final void clearDigits(int count) {
        for (int i = 0; i < count; i++) {
            TextView tv = digitViews != null ? digitViews.get(i) : null;
            if (tv != null) tv.setText(Strings.decode(""));
        }
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, which matches neither branch, so the tap is ignored.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        boolean isGroup = (viewId != null && viewId.intValue() == ViewResIds.resIdGroup1)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup2)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup3)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup4)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup5)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup6)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdGroup7)
                || (viewId != null && viewId.intValue() == ViewResIds.resIdMaxOption);

        if (isGroup) {
            // If the home channel refuses this context, the tap is dropped without feedback.
            if (Channels.getHomeChannel().canOpen(this.context)) {
                Object tag = v.getTag();
                // The tag was set in bindViews, and confirm receives it as the value.
                confirm(((Integer) tag).intValue());
            }
        } else if (viewId != null && viewId.intValue() == ViewResIds.resIdDelete) {
            dismiss();
        }
    }

    public final boolean isReadOnly() {
        return false;
    }

    public final void confirm(int value) {
        // For example, with maxValue 5 and signed false, a tap on group 6 passes and group 7 shows
        // a toast and stops.
        if (this.signed && value > this.maxValue) {
            Context ctx = AppUtils.getContext();
            ToastHelper.show(ctx, Strings.decode(""), 0);
            return;
        }
        if (!this.signed && value > this.maxValue + 1) {
            Context ctx = AppUtils.getContext();
            ToastHelper.show(ctx, Strings.decode(""), 0);
            return;
        }

        // The loading dialog is shown only when no request is pending; requestResult makes the
        // same check again.
        if (!this.isLoading) {
            showLoading$default(this, null, 1, null);
        }

        // Mask 131070 sets bits 1 to 16, so only the first argument, the event name, is passed and
        // the other sixteen use their defaults.
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);

        requestResult(new Function2<Double, String, Unit>() {
            public final void handle(double amount, String currency) {
                // The tapped value is captured here so it reaches onResult along with the ad's
                // amount and currency.
                notifyResult(false, amount, currency, value);
            }

            @Override
            public Unit invoke(Double d, String str) {
                handle(d.doubleValue(), str);
                return Unit.INSTANCE;
            }
        });
    }

    public final void notifyResult(boolean cancelled, double requestedMinor, String currency, int rawValue) {
        // The dialog is dismissed before the callback runs, and also when the result is cancelled.
        dismiss();
        if (cancelled) return;
        Function3<Double, String, Integer, Unit> callback = this.onResult;
        if (callback != null) {
            callback.invoke(Double.valueOf(requestedMinor), currency, Integer.valueOf(rawValue));
        }
    }

    public final void showLoading(Function0<Unit> dismissCallback) {
        // Callback2 runs the given callback when the loading dialog invokes it; a null callback
        // does nothing.
        new LoadingDialog(this.context, Strings.decode(""), new Callback2(dismissCallback)).show();
    }

    public static void showLoading$default(KeypadDialog dialog, Function0 dismissCallback, int mask, Object marker) {
        // Bit 1 of the mask means the caller left the argument out, so null is passed; confirm
        // calls it with mask 1, so no dismiss callback is attached.
        dialog.showLoading((mask & 1) != 0 ? null : dismissCallback);
    }

    public final void requestResult(Function2<? super Double, ? super String, Unit> callback) {
        // A repeat call while a request is pending returns at once without starting another.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;

        // A request is only made when the context is an Activity, because the video loader needs
        // one.
        if (this.context instanceof Activity) {
            IAdsChannel ch = Channels.getAdsChannel();
            final Activity activity = (Activity) this.context;
            ch.loadToponVideo(activity, new BaseOptions() {
                @Override
                public void onShow() {
                    super.onShow();
                }

                @Override
                public void dispose() {
                    super.dispose();
                    // Every time the video is disposed, the insert ads are reloaded, whatever the
                    // outcome.
                    Channels.getAdsChannel().reloadInsertAds();
                }

                @Override
                public void onError() {
                    super.onError();
                    // Clearing the flag lets a later tap start a new request.
                    isLoading = false;
                    Context ctx = AppUtils.getContext();
                    ToastHelper.show$default(ctx, Strings.decode(""), 0, 4, null);
                }

                @Override
                public void onSkip() {
                    super.onSkip();
                    isLoading = false;
                }

                @Override
                public void onSuccess(String amountStr, String currency) {
                    super.onSuccess(amountStr, currency);
                    // A null amount becomes 0.0, a non-numeric string makes parseDouble throw, and
                    // a null currency becomes an empty string.
                    double value = amountStr != null ? Double.parseDouble(amountStr) : 0.0;
                    String cur = currency != null ? currency : "";
                    // This runs confirm's handler, which calls notifyResult with cancelled set to
                    // false.
                    callback.invoke(Double.valueOf(value), cur);
                }
            });
        }
    }
}
