/*
 * Builds the Retrofit instance that one request should use. prepare starts from the shared
 * Retrofit held by AppCacheManager and returns it unchanged unless the request body carries a
 * non-empty header map. In that case it derives a new OkHttpClient from the shared client and puts
 * a HeaderInterceptor for this request first among its application interceptors. It then adds a
 * network interceptor that sets one fixed header and rebuilds Retrofit around the new client.
 */
package app.net.interceptor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

import app.bridge.Strings;
import app.core.network.AppCacheManager;
import app.net.interceptor.logging.HeaderInterceptor;
import app.network.request.Request2;

public final class HttpClientHelper {

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * The shared Retrofit comes back whenever no headers apply or the shared OkHttpClient is
         * absent, so a customized instance exists only after every builder step has produced a
         * value.
         */
        public final Retrofit prepare(Request2<?> AppConfig) {
            Retrofit lazyClient = AppCacheManager.Companion.getInstance().getApiClient();
            Request2.Dispatcher2 dispatcher = AppConfig.getParams().getDispatcher();
            Request2.Body headers = AppConfig.getParams().getBody();
            OkHttpClient.Builder clientBuilder = null;
            Retrofit.Builder apiBuilder = null;
            Map headerMap = null;
            if (dispatcher != null) {
                dispatcher.isDispatched();
                throw null;
            }

            boolean hasHeader = false;

            // A null body, a null map and an empty map all leave hasHeader false, which skips the
            // client rebuild below.
            if (headers != null) {
                headerMap = headers.getHeaders();
                hasHeader = (headerMap == null || headerMap.isEmpty()) ? false : true;
            }
            if (hasHeader) {
                OkHttpClient client = AppCacheManager.Companion.getInstance().getClient();

                if (client != null) {
                    // newBuilder starts from the shared client's configuration, so the
                    // interceptors added here do not alter the shared client used by other
                    // requests.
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
                    // Network interceptors run just before the request goes on the wire, and
                    // header() replaces any existing value of that name, so this fixed header wins
                    // over one set earlier in the chain.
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
                    // The new Retrofit keeps the shared instance's settings and swaps in only the
                    // new client.
                    apiBuilder = lazyClient.newBuilder();
                    apiBuilder.client(newClient);
                }
            }
            if (apiBuilder != null) {
                Retrofit build = apiBuilder.build();
                if (build == null) {
                    return lazyClient;
                }
                return build;
            }
            return lazyClient;
        }
    }
}
