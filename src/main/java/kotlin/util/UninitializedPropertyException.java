/*
 * Unchecked exception with one constructor that takes a message and one that takes none; it adds
 * no state.
 */
package kotlin.util;

public final class UninitializedPropertyException extends RuntimeException {
    public UninitializedPropertyException(String str) {
        super(str);
    }

    public UninitializedPropertyException() {
    }
}
