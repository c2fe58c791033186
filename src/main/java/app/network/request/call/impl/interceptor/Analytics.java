/*
 * Forwards the enqueued call's outcome to the stored request: a 200 body to deliverResult, other
 * statuses and failures to deliverError.
 */
package app.network.request.call.impl.interceptor;

import retrofit2.Call;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class Analytics<T> extends BaseCall<T> {

    @Override
    public void onEnqueued() {
        Function2<Call<T>, T, Unit> successCallback = (call, result) -> {
            requireRequest().deliverResult(result);
            return Unit.INSTANCE;
        };
        Function3<Call<T>, Integer, String, Unit> errorCallback = (call, statusCode, message) -> {
            requireRequest().deliverError(null, statusCode, message);
            return Unit.INSTANCE;
        };
        // getCall builds the call on first use, so a request must already be stored.
        getCall().enqueue(new CallbackAdapter<>(successCallback, errorCallback));
    }
}
