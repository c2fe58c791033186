/*
 * Wraps configureOrCreate as a BaseActivity: asCallback returns an Analytics whose createCall
 * delegates here, so the built call's results reach the request.
 */
package app.network.request.call.impl.interceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Retrofit;
import app.network.request.call.BaseActivity;

public abstract class BaseLoader<T> {

    public abstract Call<T> configureOrCreate(Retrofit client);

    public BaseActivity<T> asCallback() {
        BaseActivity<T> callback;
        // Each asCallback call yields a fresh instance.
        callback = new Analytics<T>() {
            @NotNull
            @Override
            public Call<T> createCall(@NotNull Retrofit client) {
                return BaseLoader.this.configureOrCreate(client);
            }

        };
        return callback;
    }
}
