/*
 * Holds layout resource ids that the phrase adapter registers for item view types 1 and 2.
 */
package app.feature.phrase;

public final class LayoutIds {
    public static final int layoutType1 = 2131493164;
    public static final int layoutType2 = 2131493163;

    public static final int layoutUnused0 = 2131493162;
    public static final int layoutUnused1 = 2131493161;
}
