package app.core.network.call.adapter.interceptor;

import app.base.api.BaseActivity;
import app.core.network.call.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Runs one call on the app's Retrofit client and hands its answer to live data. */
public abstract class Interceptor<T> {
    public abstract Call<T> call(Retrofit client);

    public Source<T> create() {
        final Source<T> source = new Source<>();
        call(BaseActivity.client()).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                source.deliver(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                source.deliver(null);
            }
        });
        return source;
    }
}
