/*
 * Shows a dialog with a themed countdown and runs a finish callback when the countdown reaches its
 * end. The constructor builds the content view statically before super runs, and stores the theme
 * flag, duration and callback. onCreate applies theme resources, styles the countdown text, wires
 * the end and click handlers, then starts counting. The countdown-end path invokes onFinish before
 * clearing it and dismissing. The click path clears it first, so the callback is skipped.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import app.core.main.res.decoration.dialog.BaseDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.ui.widget.ConfigWrapper;
import app.dialog3.ColorIds;
import app.client.app.main.LayoutIds;
import app.dialog3.MiscResIds;
import app.dialog3.ViewIds;
import app.bridge.Strings;

public final class CountdownDialog2 extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * Assigned only in onCreate, so it is null until then; dismiss and onDismiss check it before
     * calling stop().
     */
    public CountdownView countdownView;
    /**
     * Selects dark or light resources for the root background, the image background and the
     * countdown text color.
     */
    public final boolean isDarkTheme;
    /**
     * Set to null by both the click handler and the end handler, so onCountdownEnd invokes it only
     * while it is still non-null.
     */
    public Function0<Unit> onFinish;
    /**
     * Passed unchanged to CountdownView.start at the end of onCreate.
     */
    public final long time;
    /**
     * Optional; when set, it runs on each dismiss() call after the base dismissal.
     */
    public Function0<Unit> dismissCallback;

    public CountdownDialog2(Context context, boolean isDarkTheme, long time, Function0<Unit> onFinish) {
        // A static helper is required because Java allows no instance calls before super(); the
        // remaining arguments go to BaseDialog as given.
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.isDarkTheme = isDarkTheme;
        this.time = time;
        this.onFinish = onFinish;
    }

    public final void setDismissCallback(Function0<Unit> callback) {
        this.dismissCallback = callback;
    }

    @Override
    public void dismiss() {
        // The base dismissal happens first, then the dismiss callback, then the countdown is
        // stopped.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        // Guards the case where dismiss() runs before onCreate has assigned the view.
        if (countdownView != null) {
            CountdownView countdownView = this.countdownView;
            if (countdownView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                countdownView = null;
            }
            countdownView.stop();
        }
    }

    // Builds the content view before the super constructor runs.
    private static View inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        // With a non-null root, inflate(int, ViewGroup) attaches the layout to that root and
        // returns the root itself, so the content view is the new FrameLayout wrapping the
        // inflated layout.
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.countdownDialog, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(inflate, Strings.decode(""));
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches and the back key do not close the dialog, so it closes only through
        // dismiss() calls such as the button and countdown-end handlers.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ConstraintLayout rootLayout = findViewById(ViewIds.rootLayout);
        rootLayout.setBackgroundResource(isDarkTheme ? MiscResIds.darkBackground : MiscResIds.lightBackground);
        ImageView iv_bg = findViewById(ViewIds.ivBackground);
        iv_bg.setBackgroundResource(isDarkTheme ? MiscResIds.darkIcon : MiscResIds.lightIcon);

        View findViewById = findViewById(ViewIds.countdownView);
        Intrinsics.checkNotNullExpressionValue(findViewById, Strings.decode(""));

        countdownView = (CountdownView) findViewById;

        ConfigWrapper.Overrides overrides = new ConfigWrapper.Overrides();
        // The color id is resolved to an int through ContextCompat and boxed into the overrides
        // before they are built into settings.
        overrides.setXInt(Integer.valueOf(ContextCompat.getColor(getContext(), isDarkTheme ? ColorIds.textDark : ColorIds.textLight)));
        CountdownView countdownView = this.countdownView;
        if (countdownView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            countdownView = null;
        }
        ConfigWrapper.Settings2 settings = new ConfigWrapper.Settings2();
        settings.setOverrides(overrides);
        // Applies the built settings to the view before counting starts.
        countdownView.dynamicShow(settings.build());
        CountdownView countdownView2 = this.countdownView;
        if (countdownView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            countdownView2 = null;
        }
        // Registered before start(), so the end handler is in place when counting begins.
        countdownView2.setOnCountdownEndListener(view -> onCountdownEnd(this, view));

        TextView tv_cancel = findViewById(ViewIds.confirmButton);
        tv_cancel.setOnClickListener(v -> onCancelClick(this, v));
        CountdownView countdownView3 = this.countdownView;
        if (countdownView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            countdownView3 = null;
        }
        // Starting is the last step, after theming, styling and both listeners are set.
        countdownView3.start(this.time);

    }

    /**
     * Clears onFinish before dismissing, so the finish callback never runs on this path; the
     * dismiss callback still runs through dismiss().
     */
    public static final void onCancelClick(CountdownDialog2 countdownDialog2, View view) {
        Intrinsics.checkNotNullParameter(countdownDialog2, Strings.decode(""));
        countdownDialog2.onFinish = null;
        countdownDialog2.dismiss();
    }

    /**
     * Invokes onFinish, clears it, then dismisses; a repeated end event finds the callback null
     * and invokes nothing.
     */
    public static final void onCountdownEnd(CountdownDialog2 countdownDialog2, CountdownView it) {
        Intrinsics.checkNotNullParameter(countdownDialog2, Strings.decode(""));
        Function0<Unit> callback = countdownDialog2.onFinish;
        if (callback != null) {
            callback.invoke();
        }
        countdownDialog2.onFinish = null;
        countdownDialog2.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Same guard as in dismiss(), since the view exists only after onCreate.
        if (countdownView != null) {
            CountdownView countdownView = this.countdownView;
            if (countdownView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                countdownView = null;
            }
            countdownView.stop();
        }
    }
}
