/*
 * Reports an outcome either as a Result on success or as an Exception on failure.
 */
package app.net;

public interface Callback2<T> {
    void onSuccess(Result<T> result);

    void onFailure(Exception e);
}
