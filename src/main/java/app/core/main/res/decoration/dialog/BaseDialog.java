/*
 * Wraps a platform Dialog around a caller-supplied view that is set up once when built and sized
 * each time it is shown. The constructor stores the view and size, then initDialog removes the
 * title bar, turns on outside-touch cancel and installs the view. show applies a transparent
 * background, a 0.7 dim and the stored width and height to the window just before it displays.
 * Because width and height are read on every show, changing them takes effect on the next show.
 */
package app.core.main.res.decoration.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseDialog extends Dialog {
    public final Context context;
    public final View contentView;
    public int width;
    public int height;

    public BaseDialog(Context context, View view, int width, int height, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.contentView = view;
        this.width = width;
        this.height = height;
        // Runs only after the fields are assigned, because it reads contentView.
        this.initDialog();
    }

    // Default-argument bridge: mask bits 4, 8 and 16 fall back to -2, -2 and 0.
    public BaseDialog(Context context, View view, int width, int height, int themeResId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 has bits 8 and 16 set, so height becomes -2 (WRAP_CONTENT) and the
        // theme becomes 0, while width passes through unchanged.
        this(context, view, (mask & 4) != 0 ? -2 : width, (mask & 8) != 0 ? -2 : height, (mask & 16) != 0 ? 0 : themeResId);
    }

    public final void initDialog() {
        // Must come before setContentView, because the platform rejects feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(this.contentView);
    }

    @Override
    public void dismiss() {
        try {
            if (this.isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        Context ownerContext = this.context;
        Activity activity = ownerContext instanceof Activity ? (Activity)ownerContext : null;
        // Showing is skipped without notice unless the dialog is owned by a live Activity; for
        // example, an application context never shows.
        if ( activity == null) {
            return;
        }else {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }}
        if (this.isShowing()) {
            // This calls any subclass override of dismiss, together with whatever side effects
            // that override has.
            this.dismiss();
        }

        Window window = this.getWindow();
        if (window == null) {
            return;
        } else {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.7F;
            attributes.width = this.width;
            attributes.height = this.height;
            window.setAttributes(attributes);
            super.show();
        }
    }
}
