/*
 * Maps forty attribute positions onto a fixed table of attribute resource ids. Each ATTR_INDEX_n
 * constant holds n and is meant to index ATTR_IDS, whose entries run from position 0 to 39 in
 * ascending id order. Callers read a value by pairing the table with one of these positions.
 * Reordering, inserting or removing an array entry shifts every later position, so the constants
 * must be renumbered to match.
 */
package app.ui.widget;

/**
 * Holds only static members, so nothing depends on instance state or on call order beyond class
 * initialization.
 */
public final class AttrIds {
    /**
     * This field and the other unassigned constants have no initializer, so they are blank finals
     * that the static block must assign exactly once. As a result they are not compile-time
     * constants, and other classes read their values at run time instead of inlining them.
     */
    public static final int ATTR_INDEX_16;
    public static final int ATTR_INDEX_27;
    /**
     * This is the only constant with an inline initializer. Unlike its siblings, it is a
     * compile-time constant that the compiler copies into the code that uses it, so changing it
     * requires recompiling those callers.
     */
    public static final int ATTR_INDEX_0 = 0;
    public static final int ATTR_INDEX_12;
    public static final int ATTR_INDEX_15;
    public static final int ATTR_INDEX_31;
    public static final int ATTR_INDEX_33;
    public static final int ATTR_INDEX_13;
    public static final int ATTR_INDEX_32;
    public static final int ATTR_INDEX_7;
    public static final int ATTR_INDEX_17;
    public static final int ATTR_INDEX_39;
    public static final int ATTR_INDEX_35;
    public static final int ATTR_INDEX_28;
    public static final int ATTR_INDEX_30;
    public static final int ATTR_INDEX_19;
    public static final int ATTR_INDEX_1;
    public static final int ATTR_INDEX_10;
    public static final int ATTR_INDEX_34;
    public static final int ATTR_INDEX_21;
    public static final int ATTR_INDEX_3;
    public static final int ATTR_INDEX_18;
    public static final int ATTR_INDEX_2;
    public static final int ATTR_INDEX_29;
    public static final int ATTR_INDEX_4;
    public static final int ATTR_INDEX_26;
    public static final int ATTR_INDEX_38;
    public static final int ATTR_INDEX_25;
    public static final int ATTR_INDEX_24;
    public static final int ATTR_INDEX_5;
    public static final int ATTR_INDEX_22;
    public static final int ATTR_INDEX_14;
    public static final int ATTR_INDEX_8;
    public static final int ATTR_INDEX_11;
    public static final int ATTR_INDEX_20;
    public static final int ATTR_INDEX_9;
    public static final int ATTR_INDEX_36;
    public static final int ATTR_INDEX_6;
    public static final int ATTR_INDEX_37;
    public static final int ATTR_INDEX_23;

    static {
        // Assignments may come in any order. Each value equals the number in its constant's name,
        // e.g. ATTR_INDEX_16 selects the seventeenth array entry.
        ATTR_INDEX_16 = 16;
        ATTR_INDEX_27 = 27;
        ATTR_INDEX_12 = 12;
        ATTR_INDEX_15 = 15;
        ATTR_INDEX_31 = 31;
        ATTR_INDEX_33 = 33;
        ATTR_INDEX_13 = 13;
        ATTR_INDEX_32 = 32;
        ATTR_INDEX_7 = 7;
        ATTR_INDEX_17 = 17;
        ATTR_INDEX_39 = 39;
        ATTR_INDEX_35 = 35;
        ATTR_INDEX_28 = 28;
        ATTR_INDEX_30 = 30;
        ATTR_INDEX_19 = 19;
        ATTR_INDEX_1 = 1;
        ATTR_INDEX_10 = 10;
        ATTR_INDEX_34 = 34;
        ATTR_INDEX_21 = 21;
        ATTR_INDEX_3 = 3;
        ATTR_INDEX_18 = 18;
        ATTR_INDEX_2 = 2;
        ATTR_INDEX_29 = 29;
        ATTR_INDEX_4 = 4;
        ATTR_INDEX_26 = 26;
        ATTR_INDEX_38 = 38;
        ATTR_INDEX_25 = 25;
        ATTR_INDEX_24 = 24;
        ATTR_INDEX_5 = 5;
        ATTR_INDEX_22 = 22;
        ATTR_INDEX_14 = 14;
        ATTR_INDEX_8 = 8;
        ATTR_INDEX_11 = 11;
        ATTR_INDEX_20 = 20;
        ATTR_INDEX_9 = 9;
        ATTR_INDEX_36 = 36;
        ATTR_INDEX_6 = 6;
        ATTR_INDEX_37 = 37;
        ATTR_INDEX_23 = 23;
    }

    // Attribute resource ids; the ATTR_INDEX_* constants are positions in this array
    public static final int[] ATTR_IDS = new int[] {
            2130969054,
            2130969055,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969586,
            2130969587,
            2130969588,
            2130969589,
            2130969590,
            2130969591,
            2130969592,
            2130969593,
            2130969594,
            2130969595,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969605,
            2130969606,
            2130969722,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969730,
            2130969731
    };
}
