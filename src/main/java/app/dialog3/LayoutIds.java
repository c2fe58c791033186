/*
 * Layout resource ids, most with named aliases; LOADING_LAYOUT is the layout LoadingDialog
 * inflates.
 */
package app.dialog3;

public final class LayoutIds {
    public static final int LAYOUT_1 = 2131492898;
    public static final int LAYOUT_2 = 2131492899;
    public static final int LAYOUT_3 = 2131492897;
    public static final int LAYOUT_4 = 2131492901;
    public static final int LAYOUT_5 = 2131492900;
    public static final int LAYOUT_7 = 2131493165;
    public static final int LAYOUT_8 = 2131493166;
    public static final int LOADING_LAYOUT = 2131492902;
    /**
     * The three countdown aliases point at three different layouts, LAYOUT_1, LAYOUT_2 and
     * LAYOUT_3, so they cannot be swapped for one another.
     */
    public static final int countdownDialog = LAYOUT_1;
    public static final int COUNTDOWN_DIALOG = LAYOUT_2;
    public static final int dialogCountdown = LAYOUT_3;
    public static final int promptDialog = LAYOUT_4;
    public static final int confirmDialog = LAYOUT_5;
    public static final int signRewardDialog = LAYOUT_7;
}
