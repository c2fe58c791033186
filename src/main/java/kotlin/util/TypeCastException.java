/*
 * ClassCastException subtype carrying only a message, so existing ClassCastException handlers also
 * catch it.
 */
package kotlin.util;

public class TypeCastException extends ClassCastException {
    public TypeCastException(String str) {
        super(str);
    }
}
