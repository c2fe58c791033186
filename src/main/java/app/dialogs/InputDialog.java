/*
 * Shows a text input dialog with cancel and confirm buttons. Confirm saves the entered text to the
 * key-value store, runs the optional confirm callback and then dismisses. Cancel only dismisses,
 * without saving or calling back. The content view is inflated in a static method so it can be
 * passed to the base constructor.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import app.core.main.res.decoration.dialog.BaseDialog;

public final class InputDialog extends BaseDialog {
    /**
     * Runs only from the confirm button, after the text is stored; cancel and other dismissals
     * skip it.
     */
    public Function0<Unit> onConfirm;

    public InputDialog(Context context) {
        super(context, createView(context), -1, 0, 0, 24, null);
    }

    // Inflates the dialog content before the base constructor runs
    private static final View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that wrapper.
        View inflate = View.inflate(context, ResourceIds.inputDialogLayout, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(inflate, Strings.decode(""));
        return inflate;
    }

    public static final void onConfirmClick(InputDialog inputDialog, View view) {
        Intrinsics.checkNotNullParameter(inputDialog, Strings.decode(""));
        // The text is written before onConfirm runs, so a callback that reads the store sees the
        // new value; an empty field is stored as well.
        MmkvStore.Companion.putString(Strings.decode(""), ((EditText) inputDialog.findViewById(ViewIds2.inputField)).getText().toString());
        Function0<Unit> adCloseCallback = inputDialog.onConfirm;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
        inputDialog.dismiss();
    }

    public static final void onCancelClick(InputDialog inputDialog, View view) {
        Intrinsics.checkNotNullParameter(inputDialog, Strings.decode(""));
        inputDialog.dismiss();
    }

    @Override
    public void dismiss() {
        // Adds nothing to the base dismissal; unlike the date dialog, no callback runs on dismiss.
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = (TextView) findViewById(ViewIds2.cancelView);
        if (textView != null) {
            textView.setOnClickListener(v -> onCancelClick(this, v));
        }
        TextView textView2 = (TextView) findViewById(ViewIds2.confirmView);
        if (textView2 != null) {
            textView2.setOnClickListener(v -> onConfirmClick(this, v));
        }
        EditText editText = (EditText) findViewById(ViewIds2.inputField);
        if (editText != null) {
            editText.setHint(Strings.decode(""));
        }
    }

    public final void setOnConfirm(Function0<Unit> adCloseCallback) {
        this.onConfirm = adCloseCallback;
    }
}
