package app.image;

import com.torvinor.jzcts.R;

/** View ids of the install notification layouts and the install progress dialog. */
public final class DialogIds {
    public static final int textTitle = R.id.notify_title;
    public static final int imageView = R.id.notify_text;
    public static final int iconWarning = R.id.notify_icon;
    public static final int imageSecondary = R.id.notify_icon_secondary;

    public static final int layoutDialog = R.id.notify_dialog_icon;
    public static final int titleLabel = R.id.notify_dialog_title;
    public static final int buttonCancel = R.id.notify_dialog_message;
    public static final int buttonClose = R.id.notify_dialog_buttons;
    public static final int checkboxDontAsk = R.id.notify_dialog_negative;
    public static final int buttonConfirm = R.id.notify_dialog_positive;
    public static final int progressBar = R.id.notify_dialog_progress;
    public static final int progressBarView = R.id.notify_dialog_progress_bar;
    public static final int progressText = R.id.notify_dialog_progress_text;
}
