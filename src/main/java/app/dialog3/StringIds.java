/*
 * String resource ids; LoadingDialog fills MESSAGE_FORMAT with its progress, while title and
 * cancel alias the numbered constants.
 */
package app.dialog3;

public final class StringIds {
    public static final int MESSAGE_FORMAT = 2131755093;
    public static final int STRING_1 = 2131755088;
    public static final int STRING_3 = 2131755087;
    public static final int title = STRING_1;
    public static final int cancel = STRING_3;
}
