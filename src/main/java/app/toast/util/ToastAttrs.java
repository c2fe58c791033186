/*
 * Declares nine int constants, ZERO through EIGHT, whose values 0 to 8 match the positions of the
 * nine-entry ATTRS array.
 */
package app.toast.util;

public final class ToastAttrs {
    public static final int FIVE = 5;

    public static final int FOUR = 4;

    public static final int SEVEN = 7;

    public static final int SIX = 6;

    public static final int THREE = 3;

    public static final int TWO = 2;

    public static final int ZERO = 0;

    public static final int EIGHT = 8;

    public static final int ONE = 1;

    /**
     * The entries are in ascending order, and each named constant's value is a valid index here.
     */
    public static final int[] ATTRS = new int[]{
            2130968744,
            2130969505,
            2130969506,
            2130969507,
            2130969508,
            2130969509,
            2130969510,
            2130969572,
            2130969573
    };
}
