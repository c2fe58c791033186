/*
 * Constant aliases for colour resource ids in the generated R class.
 */
package app.splash;

public final class ColorIds {

    public static final int colorPrimary = R.color.colorPrimary;


    public static final int colorAccent = R.color.colorAccent;

    public static final int colorLink = R.color.colorLink;
}
