/*
 * Keeps one shared manager that tracks requests in flight. request adds each one to a list and
 * starts it, and the wrapping callback removes it after forwarding a result or an error.
 * cancelTask cancels whatever is still listed. Companion.getInstance creates the shared instance
 * lazily on first use.
 */
package app.request.manager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.base.api.PendingRequest;
import app.cache.store2.Store;
import app.network.request.Callback2;

public final class RequestManager implements Store {
    /**
     * Volatile, so a manager fully built inside the lock is seen by threads that read it without
     * taking the lock.
     */
    public static volatile RequestManager instance;

    public static final Companion Companion = new Companion();
    public final ArrayList<PendingRequest<?>> pendingRequests;

    public RequestManager() {
        ArrayList<PendingRequest<?>> pendingRequests = new ArrayList<>();
        this.pendingRequests = pendingRequests;
    }

    @Override
    public Object saveTask(String user, String authorization, Object data, Continuation<? super Unit> completion) {

        return Unit.INSTANCE;
    }

    @Override
    public Object cancelTask(Continuation<? super Unit> completion) {
        final ArrayList<PendingRequest<?>> requests = this.pendingRequests;
        // Entries stay listed here; they are removed only by the callbacks wrapped in request.
        for (final Object element : requests) {
            ((PendingRequest<?>) element).cancel();
        }
        return Unit.INSTANCE;
    }

    @Override
    public <T> void request(final PendingRequest<T> pendingRequest, final Callback2<T> callback) {
        // The request is added before enqueue, so the wrapper's removal finds the entry even when
        // the callback fires at once.
        this.pendingRequests.add(pendingRequest);
        // The request is forgotten once it has delivered a result or an error.
        pendingRequest.enqueue(
                new Callback2<T>() {

                    @Override
                    public void onResult(T o) {
                        callback.onResult(o);
                        RequestManager.getPendingRequests(RequestManager.this).remove(pendingRequest);
                    }

                    @Override
                    public void onError(T o, int i, String s) {
                        callback.onError(o, i, s);
                        RequestManager.getPendingRequests(RequestManager.this).remove(pendingRequest);
                    }
                });
    }

    public static final class Companion {
        public Companion() {
        }

        public final RequestManager getInstance() {
            RequestManager instance = RequestManager.getInstance();
            // Double-checked locking: the first read skips the lock once the manager exists. The
            // second read, under the lock, stops two threads that both saw null from each creating
            // a manager.
            if (instance == null) {
                synchronized (this) {
                    instance = RequestManager.getInstance();
                    if (instance == null) {
                        RequestManager manager = new RequestManager();
                        RequestManager.setInstance(manager);
                        instance = manager;
                    }

                }
            }
            return instance;
        }
    }

    public static final void setInstance(RequestManager requestManager) {
        instance = requestManager;
    }

    public static final ArrayList getPendingRequests(RequestManager requestManager) {
        return requestManager.pendingRequests;
    }

    public static final RequestManager getInstance() {
        return instance;
    }
}
