/*
 * Shows a modal loading dialog whose message is filled with a progress value, starts an animation
 * on an image and runs a progress bar. When the bar finishes, the dialog dismisses itself and then
 * runs the caller's dismiss action. The content view is inflated in a static helper so that it can
 * be handed to the super constructor. onCreate looks up each child view by id and skips any that
 * is absent. The onShow callback runs right after each show, and a dismiss listener cancels the
 * bar's animation however the dialog closes.
 */
package app.coin.task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import app.dialog3.AttrIds;
import app.dialog3.ViewIds;
import app.dialog3.LayoutIds;
import app.dialog3.StringIds;
import app.bridge.Strings;

import app.core.main.res.decoration.dialog.BaseDialog;

import app.ui.AnimatedProgressBar2;

public final class LoadingDialog extends BaseDialog {
    /**
     * Receives this dialog each time show() completes.
     */
    public final Function1<Dialog, Unit> onShow;
    /**
     * Inserted into the message as its String.valueOf text, so 0.5 appears as "0.5".
     */
    public final double progress;
    public final Function0<Unit> onDismissAction;

    /**
     * Both callbacks are checked for null before they are stored; the super call gets the freshly
     * inflated view plus fixed arguments.
     */
    public LoadingDialog(Context context, double progress, Function1<? super Dialog, Unit> onShow, Function0<Unit> onDismissAction) {
        super(context, inflateView(context), -1, 0, 0, 24, null);

        Intrinsics.checkNotNullParameter(onShow, Strings.decode(""));
        Intrinsics.checkNotNullParameter(onDismissAction, Strings.decode(""));

        this.progress = progress;
        this.onShow = (Function1<Dialog, Unit>) onShow;
        this.onDismissAction = onDismissAction;
    }

    // The content view has to exist before the super constructor runs.
    private static View inflateView(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));

        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // FrameLayout and returns that FrameLayout, not the layout's own root.
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.LOADING_LAYOUT, new FrameLayout(context));

        Intrinsics.checkNotNullExpressionValue(inflate, Strings.decode(""));

        return inflate;
    }

    // Stops the progress bar once the dialog goes away.
    public static final void onDismiss(LoadingDialog dialog, DialogInterface dialogInterface) {
        AnimatedProgressBar2 animatedProgressBar2;

        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));

        if ((animatedProgressBar2 = (AnimatedProgressBar2) dialog.findViewById(ViewIds.PROGRESS_BAR)) == null) {
            return;
        }
        animatedProgressBar2.cancelAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps are both ignored, so the dialog closes only through an
        // explicit dismiss, such as the one the progress bar triggers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LoadingDialog dialog2 = this;
        TextView messageTextView = dialog2.findViewById(ViewIds.MESSAGE);

        if (messageTextView != null) {
            StringCompanionObject kotlinStringCompanionObject = StringCompanionObject.INSTANCE;

            String text = getContext().getString(StringIds.MESSAGE_FORMAT);

            Intrinsics.checkNotNullExpressionValue(text, Strings.decode(""));

            // The single format argument is the progress already turned into a string, so 2.0
            // shows as "2.0".
            String formatted = String.format(text, Arrays.copyOf(new Object[]{String.valueOf(progress)}, 1));

            Intrinsics.checkNotNullExpressionValue(formatted, Strings.decode(""));

            messageTextView.setText(formatted);
        }
        ImageView loadingImageView = dialog2.findViewById(ViewIds.LOADING_IMAGE);

        if (loadingImageView != null) {
            loadingImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), AttrIds.loadingAnimation));
        }

        AnimatedProgressBar2 progressBar = dialog2.findViewById(ViewIds.PROGRESS_BAR);

        if (progressBar != null) {
            // Completion callback for the progress bar: it dismisses the dialog, then invokes
            // onDismissAction.
            final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
                public FinishAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    dismissAndNotify();
                    return Unit.INSTANCE;
                }

                public final void dismissAndNotify() {
                    dismiss();
                    getOnDismissAction().invoke();
                }
            }
            progressBar.startAnimation(new FinishAction());
        }
        // Every dismissal, including the one from FinishAction, routes here to cancel the bar's
        // animation.
        setOnDismissListener(dialog -> onDismiss(LoadingDialog.this, dialog));
    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use, so onCreate has already set up the views
        // before onShow runs.
        super.show();
        onShow.invoke(this);
    }

    public final Function0<Unit> getOnDismissAction() {
        return this.onDismissAction;
    }
}
