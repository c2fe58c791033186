/*
 * Stores a request's params and callback and passes delivered results and errors on to that
 * callback. Once cancel sets canceled to 1, both delivery methods drop their input, and nothing
 * here resets the flag.
 */
package app.network.request.params;

import app.network.request.Callback2;
import app.network.request.Request2;

/**
 * Basic implementation of {@link Request2}.
 */
public abstract class BaseRequest<T> implements Request2<T> {

    /** Parameters of this request. */
    public Params params;

    /** Result callback. */
    public Callback2<T> callback;

    /** Cancelled state. Set to 1 once the request is cancelled. */
    public int canceled;

    public BaseRequest(Params params) {
        this.params = params;
    }

    @Override
    public void cancel() {
        this.canceled = 1;
    }

    @Override
    public Params getParams() {
        return params;
    }

    @Override
    public void deliverResult(T response) {
        // Both checks are needed: a missing callback or a cancelled request each make the result
        // vanish silently, with no queueing or retry.
        if ((this.callback != null) && (this.canceled != 1)) {
            this.callback.onResult(response);
        }
    }

    @Override
    public void deliverError(T response, int code, String e) {
        if ((this.callback != null) && (this.canceled != 1)) {
            this.callback.onError(response, code, e);
        }
    }

    @Override
    public void setCallback(Callback2<T> callback) {
        this.callback = callback;
    }


    public static final class Marker {
        public Marker() {
        }
    }

    static {
        new Marker();
    }

}
