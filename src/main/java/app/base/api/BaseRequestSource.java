package app.base.api;

import android.util.ArrayMap;

import api.ApiCall;
import api.ApiClient;

import app.core.model.common.resource.Resource;
import app.core.network.call.Source;
import app.core.network.call.adapter.interceptor.Interceptor;
import app.network.request.Body;

public abstract class BaseRequestSource<T> extends BaseLoader<Resource<T>> {
    @Override
    public Source<Resource<T>> liveData() {
        return new Interceptor<Resource<T>>() {
            @Override
            public ApiCall<Resource<T>> call(ApiClient client) {
                return BaseRequestSource.this.call(client);
            }
        }.create();
    }

    public abstract ApiCall<Resource<T>> call(ApiClient client);

    @Override
    public Body createBody() {
        Body body = new Body();
        fillQuery(body.getQuery());
        return body;
    }

    // Hook for subclasses to add their query parameters.
    public void fillQuery(ArrayMap<String, Object> append) {
    }
}
