/*
 * Keeps Android resource IDs from the generated R class as int constants: two dialog button
 * attributes and two check-state icons.
 */
package app.ui.res;

public final class AttrIds {

    /**
     * These are R.attr IDs, so they differ from the R.string ID of the same name in StringIds.
     */
    public static final int ATTR_01 = R.attr.uw_dialog_btn_cancel_text;
    public static final int ATTR_02 = R.attr.uw_dialog_btn_confirm_text;

    public static final int checkedIcon = R.drawable.wallet_ic_checked;
    public static final int uncheckedIcon = R.drawable.wallet_ic_unchecked;
}
