/*
 * Sends HTTP requests through one OkHttpClient and sends the results to the request builder's
 * callback. The client has fixed timeouts, system DNS, the platform's default hostname verifier
 * and an interceptor that runs the builder's converters around each exchange. toBuilder must be
 * called before execute, because execute reads every setting from the AppCacheManager it creates.
 * If there is no active network, execute gives converters and callback an error result without
 * sending anything. Otherwise it enqueues the call with a ResponseCallback and stores the call,
 * weakly held, in a static map keyed by URL path.
 */
package app.client.http.request;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.account.impl.SdkInstanceHolder;
import app.client.http.request.callback.Call2;
import app.client.http.request.callback.Callback2;
import app.client.http.request.callback.Converter;
import app.client.http.request.callback.RequestBuilder;
import app.client.http.request.callback.ResponseParser;
import app.network.util.info.NetworkUtils;
import app.bridge.Strings;

public class AppComponents extends BaseCall<RequestBody> {
    /**
     * Fallback charset for decoding response bodies; ResponseCallback reads it through getCharset
     * when the content type names no charset.
     */
    public final Charset charset;

    public OkHttpClient client;

    public BaseRequestBuilder<RequestBody> requestBuilder;

    /**
     * Shared with ResponseCallback, which resets it to 0 on every response; the interceptor's
     * timeout retry reads and increments it.
     */
    public AtomicInteger retryCount;

    /**
     * Static and created lazily by initCallMap; a later request with the same path replaces the
     * earlier entry, and the weak reference does not keep a finished call reachable.
     */
    public static HashMap<String, WeakReference<Call>> callMap;

    /**
     * Created on first use by ResponseCallback and bound to the main looper, so results raised on
     * OkHttp threads are posted to the main thread.
     */
    public Handler handler;

    static {
        Strings.decode("");
    }

    public Context context;

    public AppComponents(Context context) {
        this.retryCount = new AtomicInteger(0);
        // Only the application context is kept, so this object does not hold the context that was
        // passed in.
        this.context = context.getApplicationContext();
        charset = Charset.forName(Strings.decode(""));
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new SystemDns())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Converters run in list order, and each may replace the request; a null
                        // return keeps the previous request.
                        Request request = chain.request();
                        // Without a builder or a converter list (the list stays null until the
                        // first addConverter), the request goes through unchanged.
                        if (requestBuilder == null || requestBuilder.converters == null)
                            return chain.proceed(request);
                        // A converter that fails on a response received returns that response rather than send again.
                        Response received = null;
                        try {
                            for (Converter converter : requestBuilder.converters) {
                                Request converted = (Request) converter.convertRequest(request);
                                if (converted != null) request = converted;
                            }
                            // The response is also stored in received, so the handlers below
                            // return it instead of sending the request again when a converter
                            // throws.
                            Response response = received = chain.proceed(request);
                            for (Converter converter : requestBuilder.converters) {
                                converter.convertResponse(response);
                            }
                            // Clearing means the converters act on one exchange only and are not
                            // applied again to a later call.
                            requestBuilder.converters.clear();
                            return response;
                        } catch (SocketTimeoutException e) {
                            try {
                                // getAndAdd returns the old value, so only the first timeout
                                // retries with converters: 0 < 1 enters and the count becomes 1;
                                // at 1 the loop is skipped until onResponse resets it.
                                while (retryCount.getAndAdd(1) < 1) {
                                    Response response = received = chain.proceed(request);
                                    for (Converter converter : requestBuilder.converters) {
                                        converter.convertResponse(response);
                                    }
                                    requestBuilder.converters.clear();
                                    return response;
                                }
                            } catch (Exception e1) {
                                // If the retry or a converter throws, the response already
                                // received is returned; otherwise the request is sent once more,
                                // with no converter handling.
                                return received != null ? received : chain.proceed(request);
                            }
                            // Reached when the retry was already used; the request is sent once
                            // more and converters are not run on this response.
                            return chain.proceed(request);
                        } catch (Exception e2) {
                            // Covers other failures, including exceptions thrown by convertRequest
                            // or convertResponse.
                            return received != null ? received : chain.proceed(request);
                        }
                    }
                })
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
    }

    @Override
    public void execute() {
        // With no active network, no request is built. Converters, callback and event report get
        // the failure at once, on the calling thread.
        boolean isConnected = NetworkUtils.hasActiveNetwork(context);
        if (!isConnected) {
            // report the failed request
            if (SdkInstanceHolder.getInstance() != null) {
                Bundle bundle = new Bundle();
                String url = requestBuilder.url;
                bundle.putString(Strings.decode(""), url);
                bundle.putString(Strings.decode(""), Strings.decode(""));
                // The event is reported only when an SDK instance exists, and the bundle carries
                // the request URL.
                SdkInstanceHolder.getInstance().reportEvent(67244149, bundle);
            }
            // Each converter gets a null response, and its exceptions are swallowed, so one
            // failing converter does not stop the rest or the callback.
            for (Converter converter : requestBuilder.converters) {
                try {
                    converter.convertResponse(null);
                } catch (Exception e) {
                    // do Nothing
                }
            }
            requestBuilder.converters.clear();
            if (requestBuilder.callback != null) {
                // The code -4114 is used only for this no-network case; transport failures in
                // ResponseCallback report -4113.
                requestBuilder.callback.onError(-4114, Strings.decode(""));
                requestBuilder.callback.onFinish();
            }
            return;
        }
        Request.Builder builder = new Request.Builder().url(requestBuilder.url);
        // The timeout field selects the method: 17 posts the result body and 34 sends GET. Any
        // other value leaves OkHttp's default, which is GET.
        switch (requestBuilder.timeout) {
            case 17:
                builder.post(requestBuilder.result);
                break;
            case 34:
                builder.get();
                break;
            default:
                break;
        }

        Callback2 callBackInterface = requestBuilder.callback;
        // onStart runs on the calling thread before the call is enqueued, so it always comes
        // before onError or onSuccess.
        if (callBackInterface != null) callBackInterface.onStart();

        Call call = client.newCall(builder.build());
        // The call is asynchronous; ResponseCallback gets the outcome on an OkHttp thread.
        call.enqueue(new ResponseCallback(this));

        initCallMap();
        // A URL whose parsed path is null is sent but not recorded in callMap.
        Uri uri = Uri.parse(requestBuilder.url);
        if (uri.getPath() != null) {
            callMap.put(uri.getPath(), new WeakReference<>(call));
        }
    }

    @Override
    public RequestBuilder<RequestBody> toBuilder() {
        // Each call replaces the previous builder, together with its converters, callback and
        // parser.
        requestBuilder = new AppCacheManager(this);
        return requestBuilder;
    }

    /**
     * The map is created once, under the class lock and with a second null check, so concurrent
     * first callers do not create two maps.
     */
    public static void initCallMap() {
        if (callMap == null) {
            synchronized (AppComponents.class) {
                if (callMap == null) {
                    callMap = new HashMap<>();
                }
            }
        }
    }

    /**
     * A builder whose setters write into the BaseRequestBuilder fields; build returns the Call2 it
     * was made with, which is the AppComponents that created it.
     */
    public static class AppCacheManager extends BaseRequestBuilder {
        public AppCacheManager(Call2 call) {
            super(call);
        }

        @Override
        public Call2 build() {
            return call;
        }

        @Override
        public RequestBuilder setTimeout(int timeout) {
            timeout(timeout);
            return this;
        }

        @Override
        public RequestBuilder setRequest(Object body) {
            body((RequestBody) body);
            return this;
        }

        @Override
        public RequestBuilder setUrl(String url) {
            url(url);
            return this;
        }

        @Override
        public RequestBuilder setCallback(Callback2 callBackInterface) {
            callback(callBackInterface);
            return this;
        }

        @Override
        public RequestBuilder addConverter(Converter converter) {
            // A null converter is ignored. The list is made on the first add, which is why the
            // interceptor checks for a null list.
            if (converter == null) return this;
            if (converters == null) converters = new ArrayList<>();
            converters.add(converter);
            return this;
        }

        @Override
        public RequestBuilder setResponseParser(ResponseParser responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        /**
         * This value is the one execute compares with 17 and 34 to choose POST or GET.
         */
        public AppCacheManager timeout(int all) {
            this.timeout = all;
            return this;
        }

        public AppCacheManager body(RequestBody body) {
            this.result = body;
            return this;
        }

        public AppCacheManager url(String url) {
            this.url = url;
            return this;
        }

        public AppCacheManager callback(Callback2 callback) {
            this.callback = callback;
            return this;
        }
    }

    public static Charset getCharset(AppComponents appComponents) {
        return appComponents.charset;
    }
}
