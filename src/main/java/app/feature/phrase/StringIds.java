/*
 * Holds string resource ids; the adapter reads userFormatString as the format pattern for a type 1
 * card title.
 */
package app.feature.phrase;

public final class StringIds {
    public static final int userFormatString = 2131755295;

    public static final int stringUnused1 = 2131755296;
    public static final int stringUnused2 = 2131755297;
    public static final int stringUnused3 = 2131755303;
    public static final int stringUnused4 = 2131755302;
}
