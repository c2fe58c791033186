/*
 * Declares two fixed int literal constants in a final class that has no methods.
 */
package app.coin.view;

/**
 *  资源ID
 */
public final class ColorResIds {

    public static final int colorRes0057 = 2131099735;

    public static final int colorRes0056 = 2131099734;
}
