/*
 * Shows a confirmation dialog on BaseDialog, inflated from the confirmDialog layout, with a title,
 * a cancel text button, a close image and an ad container. onCreate fills the texts, wires the
 * clicks, animates the cancel button and loads an ad cover; dismiss animates the button again and
 * destroys the cover. The close image runs onConfirm and then dismisses. The cancel button only
 * hands the dialog to onCancel.
 */
package app.coin.task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.analytics.Channels;
import app.dialog3.LayoutIds;
import app.dialog3.StringIds;
import app.dialog3.ViewIds;
import app.animation2.ViewAnimator;
import app.core.main.res.decoration.dialog.BaseDialog;

/**
 * 确认弹窗
 */
public final class ConfirmDialog extends BaseDialog {

    public final Function0<Unit> onConfirm;
    public final Function1<Dialog, Unit> onCancel;

    public ConfirmDialog(Context context, Function0<Unit> onConfirm, Function1<? super Dialog, Unit> onCancel) {
        // The layout is inflated into a new, unattached FrameLayout; the other arguments are
        // passed to BaseDialog as given.
        super(context, LayoutInflater.from(context).inflate(LayoutIds.confirmDialog, new FrameLayout(context)), -1, 0, 0, 24, null);
        this.onConfirm = onConfirm;
        // This unchecked cast narrows Function1<? super Dialog> to Function1<Dialog>. It holds
        // because the callback is only ever invoked with this dialog.
        this.onCancel = (Function1<Dialog, Unit>) onCancel;
    }

    public static final void onCancelClick(ConfirmDialog dialog, View view) {
        Function1<Dialog, Unit> cancelCallback = dialog.onCancel;
        Dialog it = dialog;
        // Nothing is dismissed here, so closing on cancel is up to the callback.
        cancelCallback.invoke(it);
    }

    public static final void onConfirmClick(ConfirmDialog dialog, View view) {
        Function0<Unit> confirmCallback = dialog.onConfirm;
        // The callback runs before dismiss, so it sees the dialog still showing.
        confirmCallback.invoke();
        dialog.dismiss();
    }

    @Override
    public void dismiss() {
        // Each lookup is null-checked because the view may not be in the layout; destroying the ad
        // cover releases what onCreate loaded.
        super.dismiss();
        TextView textView = (TextView) findViewById(ViewIds.cancelButton);
        if (textView != null) {
            // With mask 3, animate$default uses the defaults for its first two optional
            // parameters, so the 0L and null passed here are ignored.
            ViewAnimator.animate$default(textView, 0L, null, 3, null);
        }
        Channels.getAdsChannel().destroyRectangleCover();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleText = (TextView) findViewById(ViewIds.titleText);
        if (titleText != null) {
            Context context = getContext();
            titleText.setText(context.getString(StringIds.title));
        }
        TextView cancelButton = (TextView) findViewById(ViewIds.cancelButton);
        if (cancelButton != null) {
            Context context2 = getContext();
            cancelButton.setText(context2.getString(StringIds.cancel));
        }
        ImageView imageView = (ImageView) findViewById(ViewIds.closeButton);
        if (imageView != null) {
            // The close image is wired to onConfirmClick, so closing confirms rather than cancels.
            imageView.setOnClickListener(v -> onConfirmClick(this, v));
        }
        TextView cancelButtonView = (TextView) findViewById(ViewIds.cancelButton);
        if (cancelButtonView != null) {
            cancelButtonView.setOnClickListener(v -> onCancelClick(this, v));
        }
        // The animation starts only after the cancel button's text and click listener are set.
        TextView cancelButtonView2 = (TextView) findViewById(ViewIds.cancelButton);
        if (cancelButtonView2 != null) {
            ViewAnimator.animate$default(cancelButtonView2, 0L, null, 3, null);
        }
        // If adContainer is missing, the cast yields null and that null is passed straight to
        // loadRectangleCover.
        Channels.getAdsChannel().loadRectangleCover((FrameLayout) findViewById(ViewIds.adContainer), null);
    }
}
