/*
 * Exposes two string resource ids as int constants.
 */
package app.sport.countdown;

public final class ApiException {
    public static final int STRING_0 = R.string.sport_text_0;
    public static final int STRING_1 = R.string.sport_text_1;
}
