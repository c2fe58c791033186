/*
 * Shows a prompt whose message and confirm action depend on whether UsageTracker.isInPeakWindow
 * holds. show() sets one of two texts after the views exist. Inside the window, confirm only
 * dismisses. Outside it, confirm shows a toast and calls saveHourOfDay before dismissing. The
 * close button just dismisses.
 */
package app.ui.countdown;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.toast.util.ToastHelper;
import app.usage.UsageTracker;
import kotlin.jvm.internal.Intrinsics;

public final class PromptDialog extends BaseDialog {

    public PromptDialog(Context context) {
        // As in the countdown dialog, the inflated FrameLayout wrapper is handed to BaseDialog.
        super(context, inflatePrompt(context), -1, 0, 0, 24, null);
    }

    private static View inflatePrompt(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        View view = View.inflate(context, ResourceIds.promptLayout, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(view, Strings.decode(""));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    public final void bindViews() {
        ImageView closeButton = (ImageView) findViewById(ViewIds2.closeButton);
        // Only the close button is null-checked. confirmLayout is cast and used directly, so the
        // layout has to contain it.
        if (closeButton != null) closeButton.setOnClickListener(v -> onCancelClick(this, v));
        ((FrameLayout) findViewById(ViewIds2.confirmLayout)).setOnClickListener(v -> onConfirmClick(this, v));
    }

    public static final void onCancelClick(PromptDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        dialog.dismiss();
    }

    public static final void onConfirmClick(PromptDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        // Inside the window, confirm dismisses with no other effect.
        if (UsageTracker.Companion.isInPeakWindow()) {
            dialog.dismiss();
        } else {
            Context context = app.info.AppUtils.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.decode(""));
            ToastHelper.show(context, Strings.decode(""), 0);
            // saveHourOfDay is reached only when confirm is pressed outside the window; the close
            // button never calls it.
            UsageTracker.Companion.saveHourOfDay();
            dialog.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() has created the views, and the window is checked again on every
        // show, so the text follows the current state.
        if (UsageTracker.Companion.isInPeakWindow()) {
            ((TextView) findViewById(ViewIds2.messageText)).setText(Strings.decode(""));
        } else {
            ((TextView) findViewById(ViewIds2.messageText)).setText(Strings.decode(""));
        }
    }
}
