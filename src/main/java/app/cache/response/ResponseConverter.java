/*
 * Turns an OkHttp Response into a Result once an interceptor has been set.
 */
package app.cache.response;

import okhttp3.Response;

import app.net.Result;
import app.net.transport.PayloadInterceptor;

public interface ResponseConverter<T> {

    Result<T> convert(Response response);
    
    void setInterceptor(PayloadInterceptor interceptor);
}
