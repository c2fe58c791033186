/*
 * Holds drawable ids as int constants: one taken from R, two written as literal numbers.
 */
package app.res;

public final class DrawableIds {
    // the lucky draw's lit tile
    public static final int iconDrawableAlt = R.drawable.home_roller_lit;

    public static final int iconDrawableId = 2131231587;

    public static final int placeholderDrawableId = 2131231586;
}
