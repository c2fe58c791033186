package app.coin.ui.view;

// Drawables of the charging page.
public final class DrawableIds {
    public static final int batteryLow = com.torvinor.jzcts.R.drawable.coin_charge_battery_low;
    public static final int batteryMedium = com.torvinor.jzcts.R.drawable.coin_charge_battery_medium;
    public static final int batteryHigh = com.torvinor.jzcts.R.drawable.coin_charge_battery_high;
    public static final int batteryVeryHigh = com.torvinor.jzcts.R.drawable.coin_charge_battery_very_high;
    public static final int batteryFull = com.torvinor.jzcts.R.drawable.coin_charge_battery_full;
    public static final int chargingAnimation = com.torvinor.jzcts.R.drawable.coin_charge_charging_animation;
    public static final int flyCoin = com.torvinor.jzcts.R.drawable.coin_charge_fly_coin;
    public static final int signPanelComplete = com.torvinor.jzcts.R.drawable.coin_charge_sign_panel_complete;
}
