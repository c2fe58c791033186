/*
 * Maps fourteen drawable resources to int constants numbered 0 to 13.
 */
package app.sport.countdown;

public final class BaseLoader {
    /**
     * ICON_0 to ICON_5 supply the icons of the six sport entries in AppComponents, in the same
     * order as those entries' indices.
     */
    public static final int ICON_0 = R.drawable.icon_0;
    public static final int ICON_1 = R.drawable.icon_1;
    public static final int ICON_2 = R.drawable.icon_2;
    public static final int ICON_3 = R.drawable.icon_3;
    public static final int ICON_4 = R.drawable.icon_4;
    public static final int ICON_5 = R.drawable.icon_5;
    public static final int ICON_6 = R.drawable.icon_6;
    public static final int ICON_7 = R.drawable.icon_7;
    public static final int ICON_8 = R.drawable.icon_8;
    public static final int ICON_9 = R.drawable.icon_9;
    public static final int ICON_10 = R.drawable.icon_10;
    public static final int ICON_11 = R.drawable.icon_11;
    public static final int ICON_12 = R.drawable.icon_12;
    public static final int ICON_13 = R.drawable.icon_13;
}
