package app.core.base.main;

public final class LayoutIds {

    public static final int ITEM_LAYOUT = R.layout.item_withdraw_detail;
    public static final int DIALOG_LAYOUT = R.layout.dialog_auto_dismiss;
}
