package app.main.core.ui;

public final class LayoutIds {

    public static final int dialogLayout = R.layout.dialog_withdraw_detail;
}
