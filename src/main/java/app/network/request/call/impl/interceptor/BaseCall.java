package app.network.request.call.impl.interceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Retrofit;
import app.net.interceptor.HttpClientHelper;
import app.network.request.call.BaseActivity;
import app.network.request.Request2;
import app.bridge.Strings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCall<T> implements BaseActivity<T> {

    /** Built on first use, from the stored client or else from a client made for the request. */
    public final Lazy<Call<T>> lazyRequest = LazyKt.lazy(() -> {
        Retrofit currentClient = this.client;
        return createCall(currentClient == null ? HttpClientHelper.INSTANCE.prepare(requireRequest()) : currentClient);
    });
    public Retrofit client;
    public Request2<T> request;

    /**
     * Return an [ApiCall] for the given [client].
     *
     * @param client The [ApiClient].
     */
    public abstract Call<T> createCall(Retrofit client);

    /**
     * This method will be called when the request will be enqueued.
     */
    public abstract void onEnqueued();

    @Override
    public void enqueue(@NotNull Request2<T> request) {
        setRequest(request);
        client = HttpClientHelper.INSTANCE.prepare(request);
        onEnqueued();
    }

    @Override
    public void cancel() {
        Call<T> apiCall;
        client = null;
        requireRequest().cancel();
        apiCall = getCall();
        Call<T> apiCall1 = null;
        if (!apiCall.isCanceled()) {
            apiCall1 = apiCall;
        }
        if (apiCall1 != null) {
            apiCall1.cancel();
        }
    }

    public final Call<T> getCall() {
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
