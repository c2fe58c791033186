package app.image;

import com.torvinor.jzcts.R;

/** Drawables of the install progress dialog. */
public final class DrawableIds {
    public static final int dialogBackground = R.drawable.notify_dialog_background;
}
