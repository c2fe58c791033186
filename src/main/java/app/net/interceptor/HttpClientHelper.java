package app.net.interceptor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import api.ApiClient;

import app.bridge.Strings;
import app.net.interceptor.HttpManager;
import app.net.interceptor.logging.HeaderInterceptor;
import app.network.request.Request2;
import app.net.interceptor.request.params.Dispatcher;
import app.net.interceptor.request.params.Headers;

public final class HttpClientHelper {

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {

        public Companion() {
        }

        public final ApiClient prepare(Request2<?> AppConfig) {
            ApiClient lazyClient = HttpManager.holder.get().getLazyApi();
            Dispatcher dispatcher = AppConfig.getParams().getDispatcher();
            Headers headers = AppConfig.getParams().getBody();
            OkHttpClient.Builder clientBuilder = null;
            ApiClient.Builder apiBuilder = null;
            Map headerMap = null;
            if (dispatcher != null) {
                dispatcher.dispatch();
                throw null;
            }

            boolean hasHeader = false;

            if (headers != null) {
                headerMap = headers.getHeaders();
                hasHeader = (headerMap == null || headerMap.isEmpty()) ? false : true;
            }
            if (hasHeader) {
                OkHttpClient client = HttpManager.holder.get().getClient();

                if (client != null) {
                    clientBuilder = client.newBuilder();
                }
                if (hasHeader && clientBuilder != null) {
                    Request2<?> it = AppConfig;
                    List<Interceptor> interceptors = clientBuilder.interceptors();
                    if (interceptors != null) {
                        // request-specific headers run before the client's own interceptors
                        interceptors.add(0, new HeaderInterceptor(it));
                    }
                }
                if (clientBuilder != null) {
                    clientBuilder.addNetworkInterceptor(new Interceptor() {
                        @Override
                        public final Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            builder.header(Strings.decode("D1gGBylZHF4YThgW"),
                                    Strings.decode("LUcYHyVUCQclWAZcJkQHHQ=="));
                            return chain.proceed(builder.build());
                        }
                    });
                }
                OkHttpClient newClient = null;
                if (clientBuilder != null) {
                    newClient = clientBuilder.build();
                }
                if (newClient != null) {
                    apiBuilder = lazyClient.newBuilder();
                    apiBuilder.setClient(newClient);
                }
            }
            if (apiBuilder != null) {
                ApiClient build = apiBuilder.build();
                if (build == null) {
                    return lazyClient;
                }
                return build;
            }
            return lazyClient;
        }
    }
}
