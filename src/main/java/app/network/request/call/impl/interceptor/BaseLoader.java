package app.network.request.call.impl.interceptor;

import org.jetbrains.annotations.NotNull;

import api.ApiCall;
import api.ApiClient;
import app.network.request.call.BaseActivity;

public abstract class BaseLoader<T> {

    public abstract ApiCall<T> configureOrCreate(ApiClient client);

    public BaseActivity<T> asCallback() {
        BaseActivity<T> callback;
        callback = new Analytics<T>() {
            @NotNull
            @Override
            public ApiCall<T> createCall(@NotNull ApiClient client) {
                return BaseLoader.this.configureOrCreate(client);
            }

        };
        return callback;
    }
}
