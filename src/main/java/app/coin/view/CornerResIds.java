/*
 * Groups int constants: the three layout IDs at the top are read from the generated R class, while
 * the rest are fixed literal values. layoutRes is the value ViewCacheFragment returns from
 * getLayoutId.
 */
package app.coin.view;

/**
 *  资源ID
 */
public final class CornerResIds {
    // the lucky draw dialog
    public static final int promptLayout = com.torvinor.jzcts.R.layout.home_lucky_draw;
    // the countdown ad dialog
    public static final int adLayoutRes = com.torvinor.jzcts.R.layout.home_countdown_ad;
    // the reward ad dialogs (RewardAdDialog, AdCountdownDialog)
    public static final int debug_view = com.torvinor.jzcts.R.layout.ads_reward_dialog;


    /**
     * These literals are compile-time constants, so Java copies them into each class that reads
     * them; an edit here reaches such a class only when that class is recompiled.
     */
    public static final int styleRes = 2131492926;
    public static final int layoutRes = 2131493190;
    public static final int radiusRes = 2131492930;
    public static final int circleRes = 2131492929;
    public static final int topLeftRadiusRes = 2131492933;
    public static final int topRightRadiusRes = 2131492934;
    public static final int bottomLeftRadiusRes = 2131492931;
    public static final int bottomRightRadiusRes = 2131492932;
    public static final int strokeWidthRes = 2131492936;
    public static final int strokeColorRes = 2131492935;
    public static final int strokeEnabledRes = 2131492928;
    public static final int sizeDimenRes = 2131492937;
}
