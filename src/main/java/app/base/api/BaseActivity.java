package app.base.api;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import app.core.network.AppCacheManager;
import app.core.network.AppConfig;
import app.core.network.BaseLoader;
import app.core.network.call.Source;
import app.info.AppUtils;
import app.network.params.DomainConfig;
import app.network.request.Callback2;
import app.network.request.Request2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A request to the app's server: names its call on the Retrofit client and fills its parameters;
 * run through {@link #enqueue}, it hands the parsed answer (or the error) to the callback on the
 * main thread.
 */
public abstract class BaseActivity<T> implements PendingRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request2.Params params = new Request2.Params();
    private Call<?> call;
    private final Request2<Object> request = new Request2<Object>() {
        private Callback2<Object> callback;

        @Override
        public void cancel() {
            callback = null;
            BaseActivity.this.cancel();
        }

        @Override
        public Params getParams() {
            return params;
        }

        @Override
        public void deliverResult(Object response) {
            if (callback != null) {
                callback.onResult(response);
            }
        }

        @Override
        public void deliverError(Object response, int code, String message) {
            if (callback != null) {
                callback.onError(response, code, message);
            }
        }

        @Override
        public void setCallback(Callback2<Object> callback) {
            this.callback = callback;
        }
    };

    /** The call of this request on the client. */
    public abstract Call<?> createCall(Retrofit client);

    /** Puts this request's parameters. */
    public void fillParams(ArrayMap<String, Object> params) {
    }

    public final ArrayMap<String, Object> getParams() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        fillParams(map);
        return map;
    }

    public Request2.Body createBody() {
        return new Request2.Body();
    }

    public Source<T> liveData() {
        return null;
    }

    /** The app's Retrofit client, set up on first use with the server address the config gives. */
    public static Retrofit client() {
        BaseLoader.Companion.init(AppConfig.Builder.INSTANCE
                .url(DomainConfig.getInstance(AppUtils.getContext()).getCurrentHost())
                .build());
        return AppCacheManager.Companion.getInstance().getApiClient();
    }

    @Override
    public Request2 getRequest() {
        return request;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void enqueue(final Callback2 callback) {
        request.setCallback(callback);
        params.setBody(createBody());
        call = createCall(client());
        ((Call) call).enqueue(new Callback() {
            @Override
            public void onResponse(Call c, final Response response) {
                MAIN.post(() -> {
                    if (response.isSuccessful()) {
                        request.deliverResult(response.body());
                    } else {
                        request.deliverError(null, response.code(), response.message());
                    }
                });
            }

            @Override
            public void onFailure(Call c, final Throwable t) {
                MAIN.post(() -> request.deliverError(null, -1, t.getMessage()));
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
