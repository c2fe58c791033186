/*
 * View ids for coin task rows; SummaryAdapter reads iconView and titleView through
 * BaseViewHolder.getView.
 */
package app.coin.ui;

public final class ViewIds {

    public static final int iconView = 0x7f09041f;
    public static final int titleView = 0x7f090420;
    public static final int badgeView = 0x7f09041e;
    public static final int timeView = 0x7f090427;
    public static final int actionView = 0x7f090426;
    public static final int progressView = 0x7f09042b;
    public static final int valueView = 0x7f09042e;
    public static final int footerView = 0x7f090431;
    /**
     * These three resolve through another package's generated R class instead of a literal value.
     */
    public static final int switchView = com.torvinor.jzcts.R.id.coin_task_switch;
    public static final int groupView = com.torvinor.jzcts.R.id.coin_task_group;
    public static final int coinView = com.torvinor.jzcts.R.id.coin_task_coins;
}
