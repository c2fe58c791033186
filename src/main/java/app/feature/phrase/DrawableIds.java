/*
 * Holds integer drawable resource ids; the phrase adapter passes drawableHidden or drawableShown
 * to setImageResource to mark a blank slot.
 */
package app.feature.phrase;

public final class DrawableIds {
    public static final int drawableHidden = 2131231568;
    public static final int drawableShown = 2131231569;

    public static final int drawableUnused0 = 2131231559;
    public static final int drawableUnused1 = 2131231560;
    public static final int drawableUnused2 = 2131231558;
    public static final int drawableUnused3 = 2131231562;
}
