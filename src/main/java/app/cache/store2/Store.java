package app.cache.store2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.base.api.PendingRequest;
import app.network.request.Callback2;

public interface Store {
    Object save(String name, String key, Object value, Continuation<? super Unit> continuation);

    <T> void execute(PendingRequest<T> request, Callback2<T> callback);

    Object clear(Continuation<? super Unit> continuation);
}
