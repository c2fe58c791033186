package app.res;

public final class LayoutIds {
    // one item of the lucky draw
    public static final int headerView = R.layout.home_roller_item;

    public static final int footerLayoutId = 2131492904;

    public static final int itemLayoutId = 2131492905;

    public static final int headerLayoutId = 2131492903;

    // the loading dialog
    public static final int dialog_message = R.layout.dialog_message;
}
