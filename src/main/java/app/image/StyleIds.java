package app.image;

import com.torvinor.jzcts.R;

/**
 * The install flow's toast texts.
 */
public final class StyleIds {

    public static final int errorText = R.string.start_install_error;
    public static final int hintText = R.string.start_install_hint;
    public static final int successText = R.string.start_install_success;
}
