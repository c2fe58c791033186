package app.network.request.call.impl.interceptor;

import api.ApiCall;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class Analytics<T> extends BaseCall<T> {

    @Override
    public void onEnqueued() {
        Function2<ApiCall<T>, T, Unit> successCallback = (call, result) -> {
            requireRequest().onSuccess(result);
            return Unit.INSTANCE;
        };
        Function3<ApiCall<T>, Integer, String, Unit> errorCallback = (call, statusCode, message) -> {
            requireRequest().onError(null, statusCode, message);
            return Unit.INSTANCE;
        };
        getCall().enqueue(new CallbackAdapter<>(successCallback, errorCallback));
    }
}
