/*
 * Empty generic marker interface; implementing it adds only the type, no methods.
 */
package kotlin.util;

public interface ResultMarker<R> {
}
