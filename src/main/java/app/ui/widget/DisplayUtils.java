/*
 * Converts dp and sp sizes to pixels using the display metrics of the context, and formats small
 * integers as two-character strings.
 */
package app.ui.widget;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dpValue) {
        if (dpValue <= 0f) return 0;
        // Adding 0.5 before the cast rounds to the nearest integer, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float spValue) {
        if (spValue <= 0f) return 0f;
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    // Values above 99 lose their last digit; values up to 9 get a leading zero
    public static String formatTwoDigits(int value) {
        if (value > 99) {
            value = value / 10;
        } else if (value <= 9) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
