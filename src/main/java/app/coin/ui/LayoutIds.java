/*
 * Layout resource ids; SummaryAdapter inflates its rows from itemLayout.
 */
package app.coin.ui;

public final class LayoutIds {

    public static final int itemLayout = 0x7f0c00db;
    public static final int headerLayout = 0x7f0c00da;
}
