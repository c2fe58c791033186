/*
 * Shows a message dialog that cannot be cancelled and stays up until dismiss is called, which then
 * runs an optional callback. Unlike LoadingDialog, it has no timeout and no dismiss listener; the
 * callback is invoked from the dismiss override itself.
 */
package app.core.main.res.decoration.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MessageDialog extends BaseDialog {

    public String message;
    public final Function0<Unit> dismissCallback;

    public MessageDialog(Context context, String message, Function0<Unit> dismissCallback) {
        // Mask 24 sets height to -2 (WRAP_CONTENT) and the theme to 0; width -1 fills the parent.
        super(context, createView(context), -1, 0, 0, 24, null);
        this.message = message;
        this.dismissCallback = dismissCallback;
    }

    // Default-argument bridge: mask bits 2 and 4 replace message and callback with null.
    public MessageDialog(Context context, String message, Function0 dismissCallback, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : dismissCallback);
    }

    private static View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.dialog_message, new FrameLayout(context));
        return inflate;
    }

    @Override
    public void dismiss() {
        // The callback below runs on every call, even when the dialog was not showing and nothing
        // closed, so two calls fire it twice.
        super.dismiss();
        Function0<Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the outside-touch cancel set by initDialog, so only dismiss closes this dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // message is read only when the dialog is created, so later changes to the field do not
        // update the text.
        this.setupMessage();
    }

    @Override
    public void show() {
        // Without this guard, BaseDialog.show would dismiss the showing dialog first, and this
        // class's dismiss would fire the callback.
        if (!this.isShowing()) {
            super.show();
        }

    }

    public final void setupMessage() {
        if (!TextUtils.isEmpty(this.message)) {
            View messageView = this.findViewById(ViewIds.message);
            ((TextView)messageView).setText(this.message);
        }

    }

    
}
