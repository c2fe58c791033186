/*
 * Keeps two dialog style IDs and two animation IDs from R; ad_account refers to the wallet exit
 * animation.
 */
package app.ui.res;

public final class StyleIds {

    public static final int STYLE_01 = R.style.UwCommonDialog;
    public static final int STYLE_02 = R.style.UwActionSheetDialog;

    public static final int enter_anim = R.anim.wallet_enter;
    public static final int ad_account = R.anim.wallet_exit;
}
