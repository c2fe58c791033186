/*
 * Color resource ids applied to SummaryAdapter's row title text.
 */
package app.coin.ui;

public final class ColorIds {

    public static final int highlightColor = 0x7f0601fa;

    public static final int textColor = R.color.coin_text;
}
