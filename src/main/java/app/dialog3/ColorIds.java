/*
 * Color resource ids; textDark and textLight are aliases of the two numbered constants.
 */
package app.dialog3;

public final class ColorIds {
    public static final int COLOR_1 = 2131099699;
    public static final int COLOR_2 = 2131099698;
    public static final int textDark = COLOR_1;
    public static final int textLight = COLOR_2;
}
