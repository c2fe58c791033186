package app.network.request;

/** Callback interface for delivering result of the request. */
public interface Callback2<T> {

    /** Called when a response is received. */
    void onResult(T response);

    /** Called when an error has occurred, with the provided error code and data. */
    void onError(T code, int data, String e);
}
