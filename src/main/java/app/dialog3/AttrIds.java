/*
 * Animation resource ids; LoadingDialog starts loadingAnimation on its loading image.
 */
package app.dialog3;

public final class AttrIds {
    public static final int ANIMATION_ID = 2130771992;
    public static final int loadingAnimation = com.torvinor.jzcts.R.anim.coin_loading_rotate;
}
