/*
 * Drawable resource ids from which SummaryAdapter picks each row's icon by wait state.
 */
package app.coin.ui;

public final class DrawableIds {

    public static final int iconNegative = 0x7f0802ee;
    public static final int iconPositive = 0x7f0802ef;
    public static final int iconFinished = 0x7f0802eb;
    public static final int iconPending = 0x7f0802f0;
}
