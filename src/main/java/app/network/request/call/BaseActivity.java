package app.network.request.call;

import app.network.request.Request2;

public interface BaseActivity<T> {

    /**
     * Send this [request]. The request is stored and its call is enqueued.
     *
     * @param request The request to send.
     */
    void enqueue(Request2<T> request);

    /** Cancel the current call. */
    void cancel();
}
