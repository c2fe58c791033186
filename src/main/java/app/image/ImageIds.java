package app.image;

import com.torvinor.jzcts.R;

/** Colours of the install progress dialog. */
public final class ImageIds {
    public static final int buttonColorRes = R.color.notify_dialog_button;
}
