package app.coin.ui.view;

// Layout of the charging page.
public final class LayoutIds {
    public static final int chargingFragment = com.torvinor.jzcts.R.layout.coin_charge_fragment;
}
