/*
 * Holds three layout resource ids as int constants for use elsewhere.
 */
package app.sport.countdown;

public final class Analytics {
    public static final int LAYOUT_0 = R.layout.catacomb;
    public static final int LAYOUT_1 = R.layout.charge;
    public static final int LAYOUT_2 = R.layout.footstep;
}
