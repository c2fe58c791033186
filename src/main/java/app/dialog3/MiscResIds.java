/*
 * Drawable-style resource ids for backgrounds and icons. Each of the twelve numbered constants is
 * given exactly one descriptive alias below.
 */
package app.dialog3;

public final class MiscResIds {
    public static final int MISC_1 = 2131231060;
    public static final int MISC_10 = 2131231068;
    public static final int MISC_11 = 2131231080;
    public static final int MISC_12 = 2131231066;
    public static final int MISC_2 = 2131231067;
    public static final int MISC_3 = 2131231061;
    public static final int MISC_4 = 2131231059;
    public static final int MISC_5 = 2131231081;
    public static final int MISC_6 = 2131231063;
    public static final int MISC_7 = 2131231062;
    public static final int MISC_8 = 2131231064;
    public static final int MISC_9 = 2131231065;
    /**
     * Root, header, text and icon backgrounds come in success and failure pairs, and each pair
     * points at two different ids.
     */
    public static final int rootBackgroundSuccess = MISC_4;
    public static final int rootBackgroundFailure = MISC_1;
    public static final int headerBackgroundSuccess = MISC_3;
    public static final int headerBackgroundFailure = MISC_7;
    public static final int textBackgroundSuccess = MISC_6;
    public static final int textBackgroundFailure = MISC_8;
    public static final int iconBackgroundSuccess = MISC_9;
    public static final int iconBackgroundFailure = MISC_12;
    /**
     * Background and icon ids also pair up as dark and light variants.
     */
    public static final int darkBackground = MISC_2;
    public static final int lightBackground = MISC_10;
    public static final int darkIcon = MISC_11;
    public static final int lightIcon = MISC_5;
}
