/*
 * Gathers twelve view ids from the generated resource class into int constants, so other code can
 * refer to them through this class. The numbers in the constant names only give an order and carry
 * no meaning of their own.
 */
package app.sport.countdown;

public final class AppCacheManager {
    public static final int VIEW_0 = R.id.add;
    public static final int VIEW_1 = R.id.add_minus;
    public static final int VIEW_2 = R.id.end;
    public static final int VIEW_3 = R.id.restart;
    public static final int VIEW_4 = R.id.add_icon;
    public static final int VIEW_5 = R.id.timer;
    public static final int VIEW_6 = R.id.sport_icon;
    public static final int VIEW_7 = R.id.sport_energy;
    public static final int VIEW_8 = R.id.notice_dialog;
    public static final int VIEW_9 = R.id.add_selected;
    public static final int VIEW_10 = R.id.count;
    public static final int VIEW_11 = R.id.notice_text;
}
