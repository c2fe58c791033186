/*
 * Shows a message dialog that cannot be cancelled and that closes after five seconds or on an
 * explicit dismiss, then runs an optional callback. show displays it once and schedules
 * dismissTask. When the framework dismisses the dialog it calls onDismiss, which hands that same
 * task to removeFromMainHandler and then invokes the callback. onCreate runs on the first show: it
 * blocks cancelling by the back key and by outside touch, registers this dialog as its own dismiss
 * listener and writes message into the inflated layout.
 */
package app.core.main.res.decoration.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LoadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    static {
        new Companion(null);
    }
    public String message;
    public final Function0<Unit> dismissCallback;
   
    public final Function0<Unit> dismissTask;

    public LoadingDialog(Context context, String message, Function0<Unit> dismissCallback) {
        // Mask 24 keeps width at -1 (MATCH_PARENT) and replaces height with -2 (WRAP_CONTENT) and
        // the theme with 0.
        super(context, createView(context), -1, 0, 0, 24, null);
        this.message = message;
        this.dismissCallback = dismissCallback;
        // Posted with a delay in show() so the dialog closes itself.
        final class DismissTask extends Lambda implements Function0 {
            public DismissTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.dismissIfShowing();
                return Unit.INSTANCE;
            }

            /**
             * The isShowing check makes a timeout that fires after a manual dismiss do nothing.
             */
            public final void dismissIfShowing() {
                if (LoadingDialog.this.isShowing()) {
                    LoadingDialog.this.dismiss();
                }

            }
        }
        this.dismissTask = new DismissTask();
    }

    // Default-argument bridge: mask bits 2 and 4 replace message and callback with null.
    public LoadingDialog(Context context, String message, Function0 dismissCallback, int flags, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (flags & 2) != 0 ? null : message, (flags & 4) != 0 ? null : dismissCallback);
    }

    private static View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.dialog_message, new FrameLayout(context));
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the true set by initDialog, so only dismiss or the timeout can close this
        // dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Without this registration, dismissal would neither unschedule the timeout nor fire the
        // callback.
        this.setOnDismissListener(this);
        // message is read only here, so setting it after the first show does not change the
        // displayed text.
        this.setupMessage();
    }

    @Override
    public void show() {
        // The guard stops a second call from re-showing the dialog and scheduling another timeout
        // while one is running.
        if (!this.isShowing()) {
            super.show();
            // The same dismissTask instance is later passed to removeFromMainHandler in onDismiss.
            HandlerUtilsKt.runDelayed(5000L, this.dismissTask);
        }

    }

    @Override
    public  void onDismiss(DialogInterface dialog) {
        HandlerUtilsKt.removeFromMainHandler(this.dismissTask);
        Function0<Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }

    }

    public final void setupMessage() {
        String msg = this.message ;
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            View textView = this.findViewById(ViewIds.message);
            ((TextView)textView).setText(
            		this.message);
        }

    }

    public static final class Companion {
        public Companion() {
        }

    	
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
