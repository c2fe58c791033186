/*
 * Gathers int view ID constants in a final class with no methods. Most groups take their values
 * from the generated R class, and one long run uses fixed literals. Several names are aliases that
 * reuse an ID declared just above, so two or three names can refer to the same view ID.
 */
package app.coin.view;

/**
 *  View ID 常量
 */
public final class ViewResIds {
    // the lucky draw dialog
    public static final int okButton = com.torvinor.jzcts.R.id.lucky_ok;
    public static final int cancelButton = com.torvinor.jzcts.R.id.lucky_cancel;
    public static final int rollerView = com.torvinor.jzcts.R.id.lucky_roller;
    // the countdown ad dialog
    public static final int closeButtonId = com.torvinor.jzcts.R.id.countdown_ad_close;
    /**
     * None of the seven countdown ad IDs is aliased, unlike the reward ad group further down.
     */
    public static final int containerId = com.torvinor.jzcts.R.id.countdown_ad_container;
    public static final int hintTextId = com.torvinor.jzcts.R.id.countdown_ad_hint;
    public static final int progressBarId = com.torvinor.jzcts.R.id.countdown_ad_progress;
    public static final int progressTextId = com.torvinor.jzcts.R.id.countdown_ad_progress_text;
    public static final int loadButtonId = com.torvinor.jzcts.R.id.countdown_ad_load;
    public static final int retryButtonId = com.torvinor.jzcts.R.id.countdown_ad_retry;
    // the reward ad dialogs (ads/reward/dialog): RewardAdDialog's names, then AdCountdownDialog's
    public static final int closeButton = com.torvinor.jzcts.R.id.ads_reward_close;
    public static final int skipButton = com.torvinor.jzcts.R.id.ads_reward_skip;
    public static final int watchButton = com.torvinor.jzcts.R.id.ads_reward_watch;
    public static final int adLayout = com.torvinor.jzcts.R.id.ads_reward_container;
    public static final int countdownText = com.torvinor.jzcts.R.id.ads_reward_countdown;
    public static final int progressBar = com.torvinor.jzcts.R.id.ads_reward_progress;
    public static final int progressText = com.torvinor.jzcts.R.id.ads_reward_progress_text;
    /**
     * These five aliases copy values: close equals closeButton, skip equals skipButton, action
     * equals watchButton, progress equals progressBar and container equals adLayout, so each pair
     * names one view ID. countdownText and progressText have no alias.
     */
    public static final int close = closeButton;
    public static final int skip = skipButton;
    public static final int action = watchButton;
    public static final int progress = progressBar;
    public static final int container = adLayout;


    /**
     * From here to resId03e1 the values are plain literals, not R references. As compile-time
     * constants they are copied into every class that reads them, so a change here reaches a
     * reader only when that reader is recompiled.
     */
    public static final int resId03d8 = 2131297240;
    public static final int resId05f5 = 2131297781;
    public static final int resId03e6 = 2131297254;
    public static final int resId0052 = 2131296338;
    public static final int resId019f = 2131296671;
    public static final int resId03d7 = 2131297239;
    public static final int resId05c3 = 2131297731;
    public static final int resId05c4 = 2131297732;
    public static final int resId04a6 = 2131297446;
    public static final int resId0591 = 2131297681;
    public static final int resId03d1 = 2131297233;
    public static final int resId0590 = 2131297680;
    public static final int resId0164 = 2131296612;
    public static final int resId03d9 = 2131297241;
    public static final int resId05c1 = 2131297729;
    public static final int resId05a3 = 2131297699;
    public static final int resId03ea = 2131297258;
    public static final int resId0417 = 2131297303;
    public static final int resId05c2 = 2131297730;
    public static final int resId03dd = 2131297245;
    public static final int resId007e = 2131296382;
    public static final int resId0625 = 2131297829;
    public static final int resId004b = 2131296331;
    public static final int resId0175 = 2131296629;
    public static final int resId064f = 2131297871;
    public static final int resId0592 = 2131297682;
    public static final int resId03df = 2131297247;
    public static final int resId0080 = 2131296384;
    public static final int resId03dc = 2131297244;
    public static final int resId007f = 2131296383;
    public static final int resId0654 = 2131297876;
    public static final int resId03ec = 2131297260;
    public static final int resId0628 = 2131297832;
    public static final int resId0160 = 2131296608;
    public static final int resId03e5 = 2131297253;
    public static final int resId05c0 = 2131297728;
    public static final int resId05e7 = 2131297767;
    public static final int resId03e3 = 2131297251;
    public static final int resId03e2 = 2131297250;
    public static final int resId0162 = 2131296610;
    public static final int resId05c5 = 2131297733;
    public static final int resId03e0 = 2131297248;
    public static final int resId03d6 = 2131297238;
    public static final int resId0169 = 2131296617;
    public static final int resId0178 = 2131296632;
    public static final int resId05e5 = 2131297765;
    public static final int resId03de = 2131297246;
    public static final int resId05e8 = 2131297768;
    public static final int resId016f = 2131296623;
    public static final int resId05be = 2131297726;
    public static final int resId0163 = 2131296611;
    public static final int resId05bf = 2131297727;
    public static final int resId03e1 = 2131297249;
    // the charging page's coin flight: from the battery to the coin text, inside the fly container
    public static final int iconViewId = com.torvinor.jzcts.R.id.coin_charge_battery_image;
    /**
     * labelViewId and containerViewId, like iconViewId, come from R. The six names below reuse
     * these three values.
     */
    public static final int labelViewId = com.torvinor.jzcts.R.id.coin_charge_coin_text;
    public static final int containerViewId = com.torvinor.jzcts.R.id.coin_charge_fly_container;
    /**
     * imageViewId, textViewId and layoutId mirror icon, label and container in that order, so each
     * of these three views ends up with three names.
     */
    public static final int imageViewId = iconViewId;
    public static final int textViewId = labelViewId;
    public static final int layoutId = containerViewId;
    /**
     * signImage, signText and signLayout are a second alias set with the same order and values.
     */
    public static final int signImage = iconViewId;
    public static final int signText = labelViewId;
    public static final int signLayout = containerViewId;
    /**
     * Keypad IDs follow, all read from R: seven digit keys named 0 to 6, seven groups named 1 to
     * 7, then a max option and a delete key.
     */
    public static final int resIdDigit0 = com.torvinor.jzcts.R.id.coin_keypad_digit0;
    public static final int resIdDigit1 = com.torvinor.jzcts.R.id.coin_keypad_digit1;
    public static final int resIdDigit2 = com.torvinor.jzcts.R.id.coin_keypad_digit2;
    public static final int resIdDigit3 = com.torvinor.jzcts.R.id.coin_keypad_digit3;
    public static final int resIdDigit4 = com.torvinor.jzcts.R.id.coin_keypad_digit4;
    public static final int resIdDigit5 = com.torvinor.jzcts.R.id.coin_keypad_digit5;
    public static final int resIdDigit6 = com.torvinor.jzcts.R.id.coin_keypad_digit6;
    public static final int resIdGroup1 = com.torvinor.jzcts.R.id.coin_keypad_group1;
    public static final int resIdGroup2 = com.torvinor.jzcts.R.id.coin_keypad_group2;
    public static final int resIdGroup3 = com.torvinor.jzcts.R.id.coin_keypad_group3;
    public static final int resIdGroup4 = com.torvinor.jzcts.R.id.coin_keypad_group4;
    public static final int resIdGroup5 = com.torvinor.jzcts.R.id.coin_keypad_group5;
    public static final int resIdGroup6 = com.torvinor.jzcts.R.id.coin_keypad_group6;
    public static final int resIdGroup7 = com.torvinor.jzcts.R.id.coin_keypad_group7;
    public static final int resIdMaxOption = com.torvinor.jzcts.R.id.coin_keypad_max_option;
    public static final int resIdDelete = com.torvinor.jzcts.R.id.coin_keypad_delete;
    // the coin task's countdown ad dialog (app/ads/dialog/CountdownDialog)
    public static final int resIdAdContainer = com.torvinor.jzcts.R.id.ads_countdown_container;
    /**
     * resIdPanel, resIdClose and resIdCountdown complete that dialog's four IDs, and none of them
     * is aliased in this class.
     */
    public static final int resIdPanel = com.torvinor.jzcts.R.id.ads_countdown_panel;
    public static final int resIdClose = com.torvinor.jzcts.R.id.ads_countdown_close;
    public static final int resIdCountdown = com.torvinor.jzcts.R.id.ads_countdown_text;
    // the slide-in tips over the charging page (app/ui/slide): the tip and its shaking hand
    public static final int resIdTitle = com.torvinor.jzcts.R.id.coin_slide_tip;
    /**
     * resIdTitle and resIdAnimated close the class; like the other named groups, both are read
     * from R.
     */
    public static final int resIdAnimated = com.torvinor.jzcts.R.id.coin_slide_hand;
}
