package app.core.network.call.adapter.interceptor;

import app.base.api.BaseActivity;
import app.core.model.common.resource.Resource;
import app.core.network.call.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs one call on the app's Retrofit client and hands its answer to live data: the parsed answer,
 * or the error status and message (-1 when no answer came), as {@link BaseActivity#enqueue} does.
 */
public abstract class Interceptor<T> {
    public abstract Call<Resource<T>> call(Retrofit client);

    public Source<Resource<T>> create() {
        final Source<Resource<T>> source = new Source<>();
        call(BaseActivity.client()).enqueue(new Callback<Resource<T>>() {
            @Override
            public void onResponse(Call<Resource<T>> call, Response<Resource<T>> response) {
                source.deliver(response.isSuccessful() ? response.body() : new Resource<>(null, response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<Resource<T>> call, Throwable t) {
                source.deliver(new Resource<>(null, -1, t.getMessage()));
            }
        });
        return source;
    }
}
