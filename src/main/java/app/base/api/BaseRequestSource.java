/*
 * Turns a subclass's Retrofit call into a Source of Resource values, and builds the request body
 * by letting subclasses fill its query map.
 */
package app.base.api;

import android.util.ArrayMap;

import retrofit2.Call;
import retrofit2.Retrofit;

import app.core.model.common.resource.Resource;
import app.core.network.call.Source;
import app.core.network.call.adapter.interceptor.Interceptor;
import app.network.request.Request2.Body;

public abstract class BaseRequestSource<T> extends BaseLoader<Resource<T>> {
    @Override
    public Source<Resource<T>> liveData() {
        // The Retrofit client comes from the Interceptor; the unchecked cast assumes createCall
        // yields a call of Resource<T> results.
        return new Interceptor<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public Call<Resource<T>> call(Retrofit client) {
                return (Call<Resource<T>>) BaseRequestSource.this.createCall(client);
            }
        }.create();
    }

    @Override
    public Body createBody() {
        Body body = new Body();
        // Subclasses write straight into the body's own query map; the default hook adds nothing.
        fillQuery(body.getQuery());
        return body;
    }

    // Hook for subclasses to add their query parameters.
    public void fillQuery(ArrayMap<String, Object> append) {
    }
}
