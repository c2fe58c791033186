/*
 * Adds the headers from a request's body parameters to each outgoing OkHttp request. intercept
 * passes the chain's request through rewriteRequest. That method returns the request unchanged
 * when the header map is null or empty, and otherwise returns a rebuilt copy carrying those
 * headers.
 */
package app.net.interceptor.logging;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

import app.network.request.Request2;

public final class HeaderInterceptor implements Interceptor {

    public final Request2<?> AppConfig;

    public HeaderInterceptor(Request2<?> AppConfig) {
        this.AppConfig = AppConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(rewriteRequest(chain.request()));
    }

    /**
     * Each map entry is cast to String and its name trimmed, so a key of " X-Id " is sent as
     * "X-Id". addHeader appends rather than replaces, so a name already on the request ends up
     * with both values.
     */
    public final Request rewriteRequest(Request request) {
        Request2.Body headers = AppConfig.getParams().getBody();
        Map headerMap = headers != null ? headers.getHeaders() : null;
        boolean shouldAdd = headerMap != null && !headerMap.isEmpty();
        if (shouldAdd) {
            Request.Builder builder = request.newBuilder();
            Iterator it = headerMap.entrySet().iterator();
            while (true) {
                shouldAdd = it.hasNext();
                if (!shouldAdd) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();

                String name = StringsKt.trim((CharSequence) key).toString();

                builder.addHeader(name, value);
            }
            // Reapplies the original method and body so that only the headers differ in the
            // rebuilt request.
            builder.method(request.method(), request.body());
            request = builder.build();
        }
        return request;
    }
}
