/*
 * Shows a dialog that cannot be cancelled by the user. Its backgrounds switch between two resource
 * sets according to the success flag, and once it is created it runs a countdown for
 * durationMillis. Three paths end it. The confirm button dismisses it. The countdown's end invokes
 * finishCallback and then dismisses. The cancel image passes the dialog and the success flag to
 * resultCallback without dismissing. Confirm and cancel both null finishCallback first, so a
 * countdown end after either of them no longer runs it.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.dialog3.LayoutIds;
import app.dialog3.MiscResIds;
import app.dialog3.ViewIds;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.animation2.ViewAnimator;

public final class CountdownDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public final boolean success;

    public final long durationMillis;

    /**
     * Optional hook set through setDismissCallback; it runs on every dismiss, after the base
     * dismissal.
     */
    public Function0<Unit> dismissCallback;
    /**
     * Confirm, cancel and countdown end all clear this, so it runs at most once, and only when the
     * countdown ends before either button is pressed.
     */
    public Function0<Unit> finishCallback;
    public Function2<? super Dialog, ? super Boolean, Unit> resultCallback;

    /**
     * Assigned only in onCreate and null until then, which is why dismiss checks it.
     */
    public CountdownView countdownView;
    public ImageView cancelImage;

    public CountdownDialog(final Context context, final boolean success, final long durationMillis,
                           final Function0<Unit> finishCallback,
                           final Function2<? super Dialog, ? super Boolean, Unit> resultCallback) {
        // Base constructor with Kotlin default arguments (mask 24)
        super(context, inflateView(context), -1, 0, 0, 24, null);

        // These fields are assigned after super returns, so code run by the base constructor still
        // sees false, zero and null here.
        this.success = success;
        this.durationMillis = durationMillis;
        this.finishCallback = finishCallback;
        this.resultCallback = resultCallback;
    }

    /**
     * Because inflate is given a root, it attaches the layout to the new FrameLayout and returns
     * that FrameLayout, not the layout's own root view.
     */
    private static View inflateView(final Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));

        final var viewGroup = new FrameLayout(context);
        final var inflater = LayoutInflater.from(context);
        final var view = inflater.inflate(LayoutIds.dialogCountdown, viewGroup);

        Intrinsics.checkNotNullExpressionValue(view, Strings.decode(""));

        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (dismissCallback != null) {
            dismissCallback.invoke();
        }

        // Stopping the countdown keeps onCountdownEnd from firing on a dialog that is already
        // closed.
        if (countdownView != null) {
            countdownView.stop();
        }

        if (cancelImage != null) {
            ViewAnimator.cancel(cancelImage);
        }
    }

    public final void setDismissCallback(final Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With both turned off, neither a touch outside the dialog nor the back key closes it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        ((ConstraintLayout) this.findViewById(ViewIds.root))
                .setBackgroundResource(this.success ?
                        MiscResIds.rootBackgroundSuccess :
                        MiscResIds.rootBackgroundFailure);

        ((ImageView) this.findViewById(ViewIds.headerImage))
                .setBackgroundResource(this.success ?
                        MiscResIds.headerBackgroundSuccess :
                        MiscResIds.headerBackgroundFailure);

        ((TextView) this.findViewById(ViewIds.messageText))
                .setBackgroundResource(this.success ?
                        MiscResIds.textBackgroundSuccess :
                        MiscResIds.textBackgroundFailure);

        ((ImageView) this.findViewById(ViewIds.iconImage))
                .setBackgroundResource(this.success ?
                        MiscResIds.iconBackgroundSuccess :
                        MiscResIds.iconBackgroundFailure);

        ((ImageView) this.findViewById(ViewIds.confirmButton)).setOnClickListener(it -> onConfirmClick(this, it));

        // The countdown view is checked for null before the cast, so a layout without it fails
        // here with a clear error.
        final var view = this.findViewById(ViewIds.countdown);
        Intrinsics.checkNotNullExpressionValue(view, Strings.decode(""));

        countdownView = (CountdownView) view;
        // The end listener is set before start, so even a zero duration reaches onCountdownEnd.
        countdownView.setOnCountdownEndListener(it -> onCountdownEnd(this, it));
        countdownView.start(this.durationMillis);

        cancelImage = this.findViewById(ViewIds.cancelImage);
        if (cancelImage != null) {
            cancelImage.setOnClickListener(it -> onCancelClick(this, it));
        }

        if (cancelImage != null) {
            ViewAnimator.animate$default(cancelImage, 0L, null, 3, null);
        }
    }

    public static final void onConfirmClick(final CountdownDialog $this, final View it) {
        Intrinsics.checkNotNullParameter($this, Strings.decode(""));

        // Clearing this first means onCountdownEnd cannot run finishCallback later; dismiss also
        // stops the countdown.
        $this.finishCallback = null;

        $this.dismiss();
    }

    public static final void onCancelClick(final CountdownDialog $this, final View it) {
        Intrinsics.checkNotNullParameter($this, Strings.decode(""));

        $this.finishCallback = null;

        // The dialog stays open here; closing it is up to the caller.
        if ($this.resultCallback != null) {
            $this.resultCallback.invoke($this, $this.success);
        }
    }

    public static final void onCountdownEnd(final CountdownDialog $this, final CountdownView it) {
        Intrinsics.checkNotNullParameter($this, Strings.decode(""));

        if ($this.finishCallback != null) {
            $this.finishCallback.invoke();
        }

        // Nulled after the call, so a second end event invokes nothing.
        $this.finishCallback = null;

        $this.dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {

    }
}
