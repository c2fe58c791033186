package app.coin.ui.view;

// View ids of the charging page (layout coin_charge_fragment).
public final class ResIds {
    public static final int balanceText = com.torvinor.jzcts.R.id.coin_charge_balance_text;
    public static final int bannerLottie = com.torvinor.jzcts.R.id.coin_charge_banner_lottie;
    public static final int batteryImage = com.torvinor.jzcts.R.id.coin_charge_battery_image;
    public static final int batteryPercentText = com.torvinor.jzcts.R.id.coin_charge_battery_percent;
    public static final int chargeTipAnchor = com.torvinor.jzcts.R.id.coin_charge_charge_tip_anchor;
    public static final int chargingLayout = com.torvinor.jzcts.R.id.coin_charge_charging_layout;
    public static final int chargingLottie = com.torvinor.jzcts.R.id.coin_charge_charging_lottie;
    public static final int coinPageEntry = com.torvinor.jzcts.R.id.coin_charge_coin_page_entry;
    public static final int coinText = com.torvinor.jzcts.R.id.coin_charge_coin_text;
    public static final int countdownView = com.torvinor.jzcts.R.id.coin_charge_countdown;
    public static final int dayText1 = com.torvinor.jzcts.R.id.coin_charge_day1;
    public static final int dayText2 = com.torvinor.jzcts.R.id.coin_charge_day2;
    public static final int dayText3 = com.torvinor.jzcts.R.id.coin_charge_day3;
    public static final int dayText4 = com.torvinor.jzcts.R.id.coin_charge_day4;
    public static final int dayText5 = com.torvinor.jzcts.R.id.coin_charge_day5;
    public static final int dayText6 = com.torvinor.jzcts.R.id.coin_charge_day6;
    public static final int flyContainer = com.torvinor.jzcts.R.id.coin_charge_fly_container;
    public static final int gainLayout = com.torvinor.jzcts.R.id.coin_charge_gain_layout;
    public static final int gainText = com.torvinor.jzcts.R.id.coin_charge_gain_text;
    public static final int idleTipAnchor = com.torvinor.jzcts.R.id.coin_charge_idle_tip_anchor;
    public static final int notChargingLayout = com.torvinor.jzcts.R.id.coin_charge_not_charging_layout;
    public static final int progressPercentText = com.torvinor.jzcts.R.id.coin_charge_progress_percent;
    public static final int progressThumb = com.torvinor.jzcts.R.id.coin_charge_progress_thumb;
    public static final int signIconLeft = com.torvinor.jzcts.R.id.coin_charge_sign_left;
    public static final int signIconRight = com.torvinor.jzcts.R.id.coin_charge_sign_right;
    public static final int signPanel = com.torvinor.jzcts.R.id.coin_charge_sign_panel;
    public static final int statusText = com.torvinor.jzcts.R.id.coin_charge_status_text;
    public static final int tabTwoEntry = com.torvinor.jzcts.R.id.coin_charge_tab_two_entry;
    public static final int taskDialogEntry = com.torvinor.jzcts.R.id.coin_charge_task_dialog_entry;
    public static final int withdrawEntry = com.torvinor.jzcts.R.id.coin_charge_withdraw_entry;
    public static final int withdrawProgress = com.torvinor.jzcts.R.id.coin_charge_withdraw_progress;
}
