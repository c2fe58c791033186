/*
 * A call that can produce a RequestBuilder and be run with execute.
 */
package app.client.http.request.callback;

public interface Call2<T> {

    RequestBuilder<T> toBuilder();

    void execute();
}
