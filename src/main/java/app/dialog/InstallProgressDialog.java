/*
 * A custom Android dialog with an optional icon, title and message, one action button, and a
 * progress view that can replace the button bar. The constructor inflates the layout, looks up
 * every view and hides the optional parts; the fluent setters then reveal them. Clicking the
 * button switches into progress mode when the plugin has retry enabled and NoticeActivity's source
 * is "apk". In that mode the dialog stays open, and setProgress updates it until it reaches 100.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.image.DialogIds;
import app.image.DrawableIds;
import app.image.ImageIds;
import app.image.ListItemIds;

import app.install.InstallReceiver;

import app.notify.NoticeActivity;

public class InstallProgressDialog extends Dialog {

    public final ImageView icon;
    public final TextView titleText;
    public final TextView messageText;

    public final LinearLayout buttonBar;
    public final Button buttonNegative;
    public final Button buttonPositive;

    public final RelativeLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;

    public int buttonTextColor;

    public InstallProgressDialog(Context context) {
        super(context);

        // Window features must be requested before setContentView, which is why this block comes
        // before it. Dimming behind the dialog is set to 60 percent.
        final Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(DrawableIds.dialogBackground);
            window.setDimAmount(0.6F);
        }

        // The colour is resolved once and applied only when setButton is called with primary set
        // to true.
        buttonTextColor = ContextCompat.getColor(context, ImageIds.buttonColorRes);

        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(ListItemIds.itemTitle);

        // Icon and title start hidden; setIcon and setTitleText make them visible.
        icon = (ImageView) findViewById(DialogIds.layoutDialog);
        icon.setVisibility(View.GONE);
        titleText = (TextView) findViewById(DialogIds.titleLabel);
        titleText.setVisibility(View.GONE);
        messageText = (TextView) findViewById(DialogIds.buttonCancel);

        buttonBar = (LinearLayout) findViewById(DialogIds.buttonClose);
        buttonNegative = (Button) findViewById(DialogIds.checkboxDontAsk);
        buttonNegative.setVisibility(View.GONE);
        buttonPositive = (Button) findViewById(DialogIds.buttonConfirm);
        buttonPositive.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(DialogIds.progressBarView);
        progressText = (TextView) findViewById(DialogIds.progressText);
        progressLayout = (RelativeLayout) findViewById(DialogIds.progressBar);
        progressLayout.setVisibility(View.GONE);

        // Sets the window to a regular application window type.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public InstallProgressDialog setMessage(@NonNull CharSequence msg) {
        messageText.setText(msg);
        return this;
    }

    public ImageView getIcon() {
        return icon;
    }

    public InstallProgressDialog setIcon(Drawable drawable) {
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(drawable);
        return this;
    }

    public InstallProgressDialog setTitleText(@NonNull CharSequence title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        return this;
    }

    /**
     * Always uses buttonPositive; primary only changes its text colour. A null listener is
     * allowed, and the click then only runs the dismiss check below.
     */
    public InstallProgressDialog setButton(@NonNull final CharSequence text, boolean primary, final DialogInterface.OnClickListener listener) {
        buttonPositive.setVisibility(View.VISIBLE);
        buttonPositive.setText(text);
        if (primary) {
            buttonPositive.setTextColor(buttonTextColor);
        }
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Swap the buttons for the progress view while an apk is being fetched
                    if (InstallReceiver.getInstance().getPlugin().isRetryEnabled() && "apk".equals(NoticeActivity.getSource())) {
                        getButtonBar(InstallProgressDialog.this).setVisibility(View.GONE);
                        getProgressLayout(InstallProgressDialog.this).setVisibility(View.VISIBLE);
                    }
                    // The listener receives BUTTON_POSITIVE as the button that was pressed.
                    listener.onClick(InstallProgressDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                // The condition is checked again after the listener runs. In retry "apk" mode the
                // dialog stays open; otherwise it dismisses. With a null listener in that mode,
                // the dialog neither dismisses nor shows progress.
                if (!(InstallReceiver.getInstance().getPlugin().isRetryEnabled() && "apk".equals(NoticeActivity.getSource()))) {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Only exactly 100 dismisses the dialog, and the bar and text are still updated afterwards.
     * For example, 45 sets the bar to 45 and the text to "45%", while 101 does not dismiss.
     */
    public void setProgress(int progress) {
        if (progress == 100) {
            dismiss();
        }
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    /**
     * Static accessors used by the button's click listener to switch between the button bar and
     * the progress layout.
     */
    public static RelativeLayout getProgressLayout(InstallProgressDialog dialog) {
        return dialog.progressLayout;
    }

    public static LinearLayout getButtonBar(InstallProgressDialog dialog) {
        return dialog.buttonBar;
    }
}
