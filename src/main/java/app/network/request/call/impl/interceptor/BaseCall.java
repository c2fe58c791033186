package app.network.request.call.impl.interceptor;

import org.jetbrains.annotations.NotNull;

import api.ApiCall;
import api.ApiClient;
import app.network.request.call.BaseActivity;
import app.network.request.Request2;
import app.bridge.Strings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCall<T> implements BaseActivity<T> {

    /** Built on first use, from the stored client or else from a client made for the request. */
    public final Lazy<ApiCall<T>> lazyRequest = LazyKt.lazy(() -> {
        ApiClient currentClient = this.client;
        return createCall(currentClient == null ? ApiCall.Companion.create(requireRequest()) : currentClient);
    });
    public ApiClient client;
    public Request2<T> request;

    /**
     * Return an [ApiCall] for the given [client].
     *
     * @param client The [ApiClient].
     */
    public abstract ApiCall<T> createCall(ApiClient client);

    /**
     * This method will be called when the request will be enqueued.
     */
    public abstract void onEnqueued();

    @Override
    public void enqueue(@NotNull Request2<T> request) {
        setRequest(request);
        client = ApiCall.Companion.create(request);
        onEnqueued();
    }

    @Override
    public void cancel() {
        ApiCall<T> apiCall;
        client = null;
        requireRequest().cancel();
        apiCall = getCall();
        ApiCall<T> apiCall1 = null;
        if (!apiCall.isCanceled()) {
            apiCall1 = apiCall;
        }
        if (apiCall1 != null) {
            apiCall1.cancel();
        }
    }

    public final ApiCall<T> getCall() {
        return lazyRequest.getValue();
    }

    public final void setRequest(Request2<T> request) {
        this.request = request;
    }

    public final Request2<T> requireRequest() {
        Request2<T> request = this.request;
        if (request == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        return request;
    }
}
