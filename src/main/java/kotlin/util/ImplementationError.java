/*
 * Unchecked exception type that carries no message and no state of its own.
 */
package kotlin.util;

public final class ImplementationError extends RuntimeException {
}
