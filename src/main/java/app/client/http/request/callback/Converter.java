/*
 * Hooks that transform a request or a response and return the same type.
 */
package app.client.http.request.callback;

public interface Converter<E, T> {
    E convertRequest(E httpBody);

    T convertResponse(T httpBody);
}
