package app.cache.store2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.base.api.PendingRequest;
import app.network.request.Callback2;

public interface Store {
    Object saveTask(String name, String key, Object value, Continuation<? super Unit> continuation);

    <T> void request(PendingRequest<T> request, Callback2<T> callback);

    Object cancelTask(Continuation<? super Unit> continuation);
}
