/*
 * Shows a message dialog that closes itself five seconds after being shown. show() schedules
 * dismissCallback on the main handler. onDismiss cancels that schedule, so closing early leaves no
 * pending run. The callback closes the dialog only if it is still open.
 */
package app.mine.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.base.bridge.StringDecoder;
import app.core.base.main.LayoutIds;
import app.ui.res.ViewIds;
import app.core.main.res.decoration.dialog.BaseDialog;

public  final class AutoDismissDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public final String message;
    public final Function0<Unit> dismissCallback;

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog listens to its own dismissal, so any way of closing it, by hand or by the
        // timer, cancels the pending callback.
        this.setOnDismissListener(this);
        View messageView = this.findViewById(ViewIds.MESSAGE);
        ((TextView)messageView).setText(this.message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes the same callback object that show() scheduled, so this cancels the timed
        // dismissal that is still waiting.
        HandlerUtilsKt.removeFromMainHandler(this.dismissCallback);
    }

    @Override
    public void show() {
        // Without this guard, calling show() on an open dialog would schedule a second delayed
        // dismissal.
        if (!this.isShowing()) {
            super.show();
            // close automatically after five seconds
            HandlerUtilsKt.runDelayed(5000L, this.dismissCallback);
        }

    }

    public AutoDismissDialog(Context context, String message) {
        super(context, LayoutInflater.from(context).inflate(LayoutIds.DIALOG_LAYOUT, new FrameLayout(context)), -1, 0, 0, 24, null);
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        this.message = message;
        final class DismissAction extends Lambda implements Function0 {
            public DismissAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.dismissIfShowing();
                return Unit.INSTANCE;
            }

            /**
             * When the timed run comes after the dialog has already closed, the isShowing check
             * makes it do nothing.
             */
            public final void dismissIfShowing() {
                AutoDismissDialog dialog = AutoDismissDialog.this;
                if (dialog.isShowing()) {
                    AutoDismissDialog.this.dismiss();
                }

            }
        }
        // The callback is built once per dialog, so show() and onDismiss() both work with the same
        // object.
        this.dismissCallback = new DismissAction();
    }

public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
}
}
