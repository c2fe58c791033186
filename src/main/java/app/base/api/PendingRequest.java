/*
 * A startable, cancellable request that exposes its Request2.
 */
package app.base.api;

import app.network.request.Callback2;
import app.network.request.Request2;

public interface PendingRequest<T> {
    Request2<T> getRequest();

    void enqueue(Callback2<T> callback);

    void cancel();
}
