/*
 * Holds two fixed int literal constants in a final class with no methods.
 */
package app.coin.view;

/**
 *  资源ID
 */
public final class ThemeResIds {

    public static final int themeRes0076 = 2131755126;

    public static final int themeRes0059 = 2131755097;
}
