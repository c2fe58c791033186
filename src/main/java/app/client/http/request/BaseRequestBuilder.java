/*
 * Abstract RequestBuilder that keeps each request setting in a public field for subclasses to fill
 * and read. Only the Call2 is set here, at construction.
 */
package app.client.http.request;

import java.util.List;

import app.client.http.request.callback.Call2;
import app.client.http.request.callback.Callback2;
import app.client.http.request.callback.Converter;
import app.client.http.request.callback.RequestBuilder;
import app.client.http.request.callback.ResponseParser;

public abstract class BaseRequestBuilder<T> implements RequestBuilder<T> {
    public List<Converter> converters;
    public T result;
    public Call2 call;
    public Callback2 callback;
    public ResponseParser responseParser;
    public int timeout;
    public String url;

    /**
     * The other fields stay null or zero until a subclass assigns them.
     */
    public BaseRequestBuilder(Call2 call) {
        this.call = call;
    }
}
