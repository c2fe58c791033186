/*
 * Fluent builder whose setters return a builder for chaining. Build produces the configured Call2.
 */
package app.client.http.request.callback;

/**
 * 用以将其它各个数据项组装到请求体中
 */
public interface RequestBuilder<REQUEST> {
    Call2 build();

    RequestBuilder setRequest(REQUEST originalReq);

    RequestBuilder setUrl(String url);

    RequestBuilder setCallback(Callback2 callback);

    RequestBuilder addConverter(Converter converter);

    RequestBuilder setResponseParser(ResponseParser responseParser);

    RequestBuilder setTimeout(int timeoutMills);
}
