/*
 * Request lifecycle hooks for start, finish, an error code with message, or a result.
 */
package app.client.http.request.callback;

public interface Callback2<T> {

    void onStart();

    void onFinish();

    void onError(int code, String msg);

    void onSuccess(T result);
}
