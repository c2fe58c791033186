/*
 * Runs one HTTP request, described by a PayloadInterceptor, through OkHttp and turns the reply
 * into a Result using a ResponseConverter. Two static base clients are each built once, on first
 * need. Each task then derives its own client from one of them, adding the interceptor, a metrics
 * event listener and, optionally, a fallback DNS and the caller's configurer. Requests run either
 * blocking through executeSync or asynchronously through enqueue, whose AsyncCall is the OkHttp
 * Callback. Both paths build the request with buildRequest, test the canceled flag between steps
 * and map status 400 and above to a Result with code -2.
 */
package app.net;

import static core.strings.core.common.StringCodec.decode;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.info.AppUtils;
import app.network.util.info.NetworkUtils;
import app.cache.response.ResponseConverter;
import app.deviceid.DeviceFingerprint;
import app.net.transport.PayloadInterceptor;
import okhttp3.internal.Util;
import lombok.SneakyThrows;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sdk.metrics.MetricsListenerFactory;
import sdk.metrics.MetricsRegistry;
import net.dralafen.DnsCache;
import net.dralafen.SslCacheUtils;

public class HttpTask<T> {

    /**
     * Shared base for the path chosen when the constructor's last argument matches the decoded
     * constant. Per-task clients come from it through newBuilder, so they share its dispatcher and
     * connection pool.
     */
    public static OkHttpClient secureClient;
    /**
     * Shared base for every other value of that argument, built the same way as secureClient.
     */
    public static OkHttpClient plainClient;

    /**
     * Copied into each AsyncCall when enqueue runs, so changing it later does not affect a call
     * that has already started.
     */
    public boolean retryEnabled;
    public final Context context;
    public AsyncCall asyncCall;
    public EventListener listener;
    /**
     * Read only through checkCanceled, so setting it takes effect at the next check between steps.
     */
    public boolean canceled;
    public ResponseConverter<T> responseParser;
    public PayloadInterceptor interceptor;
    /**
     * Per-task client derived in the constructor; both executeSync and enqueue send their requests
     * through it.
     */
    public OkHttpClient client;

    public HttpTask(
            final Context context,
            final PayloadInterceptor payloadInterceptor,
            final ResponseConverter<T> responseParser) {
        // Delegates with retry off and no client configurer.
        this(context, payloadInterceptor, responseParser, false, null);
    }

    public HttpTask(
            final Context context,
            final PayloadInterceptor payloadInterceptor,
            final ResponseConverter<T> responseParser,
            final boolean retryEnabled,
            final ClientConfigurer clientConfigurer) {
        this(context, payloadInterceptor, responseParser, retryEnabled, clientConfigurer, "");
    }

    public HttpTask(
            final Context context,
            final PayloadInterceptor payloadInterceptor,
            final ResponseConverter<T> responseParser,
            final boolean retryEnabled,
            final ClientConfigurer clientConfigurer,
            final String x
    ) {
        this.context = context;
        this.retryEnabled = retryEnabled;
        this.responseParser = responseParser;
        this.interceptor = payloadInterceptor;
        // Links the parser and this task to the interceptor before any client is derived, so both
        // links exist before the first request is built.
        responseParser.setInterceptor(payloadInterceptor);
        payloadInterceptor.attach(this);

        // Chooses which static base client is built and derived from; nothing else in this class
        // depends on the flag.
        final boolean sensitive = decode("").equals(x);
        if (!sensitive) {
            if (null == plainClient) {
                // The pool has no core threads and up to 20 threads, which stay idle for 10
                // seconds. The SynchronousQueue hands each task straight to a thread. The
                // dispatcher limits running calls to 64 in total and 16 per host.
                final Dispatcher dispatcher = new Dispatcher(new ShadowThreadPoolExecutor(0, 20,
                        10L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        Util.threadFactory(
                                decode(""),
                                false
                        ), decode(""),
                        true));
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);
                // Each timeout is 60 seconds, and the pool keeps at most one idle connection for
                // one second. The hostname check goes to the platform's default HttpsURLConnection
                // verifier.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(final String s, final SSLSession sslSession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .retryOnConnectionFailure(true);
                // If build throws AssertionError, the same builder is rebuilt with only the
                // cleartext connection spec. The resulting base client then makes only plain HTTP
                // connections.
                try {
                    plainClient = builder.build();
                } catch (final AssertionError exception) {
                    builder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    plainClient = builder.build();
                }
            }
        } else {
            // Same settings and fallback as the other branch; only the static field that receives
            // the result differs.
            if (null == secureClient) {
                final Dispatcher dispatcher = new Dispatcher(new ShadowThreadPoolExecutor(0, 20,
                        10L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        Util.threadFactory(
                                decode(""),
                                false
                        ),
                        decode(""),
                        true));
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(final String s, final SSLSession sslSession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .retryOnConnectionFailure(true);

                try {
                    secureClient = builder.build();
                } catch (final AssertionError exception) {
                    builder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    secureClient = builder.build();
                }
            }
        }

        // Derives this task's client from the base client chosen above, so the interceptor and
        // configurer apply to this task only.
        this.client = !sensitive ? createPlainClient(
                payloadInterceptor,
                clientConfigurer
        ) : createSecureClient(
                payloadInterceptor,
                clientConfigurer
        );

        // Skips the SSL session cache reset when fewer than 20000 ms have passed since
        // AppUtils.getUpdateTime(). For example, 5000 ms returns here, while 25000 ms falls
        // through to the reset.
        if (System.currentTimeMillis() - AppUtils.getUpdateTime() <= 20000L) {
            return;
        }
        SslCacheUtils.resetSessionCache(this.client.sslSocketFactory());
    }

    /**
     * Needs secureClient to be built first, since newBuilder is called on it directly. The
     * configurer runs last, so it can override the interceptor, listener factory or DNS set before
     * it. FallbackDns is used only when more than 20000 ms have passed since the update time.
     */
    public static OkHttpClient createSecureClient(final PayloadInterceptor payloadInterceptor, final ClientConfigurer clientConfigurer) {
        final OkHttpClient.Builder builder = secureClient.newBuilder()
                .addInterceptor(payloadInterceptor)
                .eventListenerFactory(new MetricsListenerFactory(true));
        if (System.currentTimeMillis() - AppUtils.getUpdateTime() > 20000L) {
            builder.dns(new FallbackDns());
        }
        if (null != clientConfigurer) {
            clientConfigurer.configure(builder);
        }
        return builder.build();
    }

    /**
     * Same derivation as createSecureClient, but based on plainClient, which must already exist.
     */
    public static OkHttpClient createPlainClient(final PayloadInterceptor payloadInterceptor, final ClientConfigurer clientConfigurer) {
        final OkHttpClient.Builder builder = plainClient.newBuilder()
                .addInterceptor(payloadInterceptor)
                .eventListenerFactory(new MetricsListenerFactory(true));
        if (System.currentTimeMillis() - AppUtils.getUpdateTime() > 20000L) {
            builder.dns(new FallbackDns());
        }
        if (null != clientConfigurer) {
            clientConfigurer.configure(builder);
        }
        return builder.build();
    }

    public static void registerMetricsCallback(final MetricsListener callback) {
        MetricsRegistry.register(callback);
    }

    /**
     * Treats every status from 400 up as an error. For example, 404 and 500 return true, while 200
     * and 399 return false.
     */
    public static boolean isHttpError(final int code) {
        return code >= 400;
    }

    public Context getContext() {
        return this.context;
    }

    public EventListener getListener() {
        return this.listener;
    }

    /**
     * Builds a request that bypasses the cache and carries the device fingerprint header.
     */
    public final Request buildRequest(final PayloadInterceptor interceptor) throws IOException {
        // The URL comes from the interceptor. The fingerprint header value gets a decoded
        // separator and the tag appended only when the tag is non-null.
        final HttpUrl httpUrl = interceptor.getUrl();
        String deviceId = DeviceFingerprint.getFingerprint(getContext());
        String tag = interceptor.getTag();
        if (null != tag) {
            deviceId = deviceId + decode("") + tag;
        }

        // FORCE_NETWORK marks the request no-cache, so it goes to the server and is not answered
        // from a cache.
        final Request.Builder builder = new Request.Builder()
                .url(httpUrl)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(decode(""))
                .addHeader(
                        decode(""),
                        deviceId
                );

        // The interceptor hooks run in this fixed order each time a request is built, and
        // AsyncCall.start builds it again on every attempt.
        interceptor.configure(builder);
        interceptor.beforeBuild();
        interceptor.configure(context, builder);
        interceptor.afterBuild();

        return builder.build();
    }

    /**
     * Blocks the calling thread. It returns code -2 with the status for HTTP errors and -1 with
     * the exception for anything thrown, including cancellation. Otherwise it returns whatever
     * parseResponse produces.
     */
    @WorkerThread
    public Result<T> executeSync() {
        Result<T> result;
        Response response = null;
        final boolean retry = this.retryEnabled;
        try {
            checkCanceled();
            this.interceptor.prepare();
            Request request = buildRequest(this.interceptor);
            checkCanceled();
            response = this.client.newCall(request).execute();
            if (response != null) {
                int responseCode = response.code();
                // Error statuses close the response and return here, so parseResponse below sees
                // only statuses under 400 on this path.
                if (isHttpError(responseCode)) {
                    response.close();
                    return new Result<>(-2, responseCode);
                }
            }
            checkCanceled();
            // Passes a null callback, so no callback fires on the blocking path.
            result = parseResponse(null, response);

        } catch (Exception e) {
            // Keeps the status when a response had already arrived. For example, an exception
            // thrown by the converter after a 200 gives Result(-1, 200, e); a failure before any
            // response gives status 0.
            result = new Result<T>(-1, response != null ? response.code() : 0, e);
        }
        if (result.code == -1) {
            final boolean retry2 = this.retryEnabled;
        }
        return result;
    }

    /**
     * Shared by both paths. When a callback is given, it gets either an ApiException carrying the
     * status or the converted result.
     */
    public Result<T> parseResponse(final Callback2<T> callback2, final Response response) throws IOException {

            checkCanceled();
            ResponseBody body = response.body();
            if (body != null) {
                long length = body.contentLength();
            }

            checkCanceled();
            int responseCode = response.code();
            final Result<T> converted;
            if (isHttpError(responseCode)) {
                converted = new Result<>(-2, responseCode);
                response.close();
                if (callback2 != null) {
                    callback2.onFailure(new ApiException(decode("") + responseCode));
                }
            } else {
                checkCanceled();
                // The converter alone produces the result, and the HTTP status is stored on it
                // only when it is non-null.
                converted = this.responseParser.convert(response);
                if (converted != null) {
                    converted.successCode = responseCode;
                }
                if (callback2 != null) {
                    callback2.onSuccess(converted);
                }
            }
            return converted;

    }

    /**
     * SneakyThrows lets NetworkException leave a method with no throws clause, so callers catch it
     * through generic Exception or IOException handlers.
     */
    @SneakyThrows
    public final void checkCanceled() {
        if (this.canceled) {
            throw new NetworkException();
        }
    }

    public final void onResponseReceived(final Response response) {
    }

    /**
     * Each call creates a new AsyncCall and replaces asyncCall. The listener and client are
     * captured as they are at this moment.
     */
    public void enqueue(final Callback2<T> callback) {
        this.asyncCall = new AsyncCall(
                context,
                this.interceptor,
                this.listener,
                this.client,
                callback,
                retryEnabled
        );
        asyncCall.start();
    }

    /**
     * Inner class, so it uses the enclosing task's canceled flag, interceptor, buildRequest and
     * parseResponse through HttpTask.this.
     */
    public class AsyncCall implements Callback {

        public Context context;
        public PayloadInterceptor interceptor;
        public EventListener listener;
        /**
         * Starts at 0 and is raised only when onFailure takes the retry branch.
         */
        public int attempts;
        public Callback2<T> callback;
        public OkHttpClient client;
        public boolean retryEnabled;
        public Call call;

        public AsyncCall(
                Context context,
                final PayloadInterceptor interceptor,
                final EventListener listener,
                final OkHttpClient client,
                final Callback2<T> callback,
                boolean retryEnabled
        ) {
            this.callback = callback;
            this.client = client;
            this.retryEnabled = retryEnabled;
            this.context = context;
            this.interceptor = interceptor;
            this.listener = listener;
        }

        /**
         * Restarts through start() only when retry is on, attempts is below 0, a network is active
         * and the exception is not a NetworkException. Any other failure goes to the callback.
         */
        @Override
        public void onFailure(Call call, final IOException exception) {

            if (retryEnabled && this.attempts < 0 && NetworkUtils.hasActiveNetwork(this.context) &&
                    !NetworkException.class.isInstance(exception)) {
                attempts++;
                if (null != this.listener) {
                    this.listener.onStart();
                }
                start();
                return;
            }
            // With no callback set, the failure is dropped.
            if (null != this.callback) {
                callback.onFailure(exception);
            }
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // Hook called before parsing; it has an empty body.
            HttpTask.this.onResponseReceived(response);
            try {
                parseResponse(callback, response);
            } catch (IOException iom) {
                // Cancellation found while parsing is sent through onFailure. Other IOExceptions
                // are rethrown to the OkHttp dispatcher and are not reported to the callback.
                if (iom instanceof NetworkException) {
                    onFailure(call, iom);
                } else {
                    throw iom;
                }
            }
        }

        /**
         * Any exception while building the request, cancellation included, is wrapped in a new
         * IOException and passed to onFailure with a null Call. The instance check there therefore
         * sees the wrapper type.
         */
        public void start() {
            try {
                HttpTask.this.checkCanceled();
                HttpTask.this.interceptor.prepare();
                final Request request = buildRequest(this.interceptor);
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    long length = requestBody.contentLength();
                }

                HttpTask.this.checkCanceled();
                // Keeps the Call so it can be reached after enqueue; OkHttp then calls back
                // onResponse or onFailure on its dispatcher thread.
                this.call = this.client.newCall(request);
                this.call.enqueue(this);
            } catch (Exception exception) {
                onFailure(null, new IOException(exception));
            }
        }
    }

    /**
     * Resolves through the system DNS and falls back to cached addresses when that fails.
     */
    public static class FallbackDns implements Dns {

        /**
         * The system lookup result is passed through DnsCache.resolve with the host given twice.
         * On UnknownHostException, cached addresses are returned if there are any; with none, the
         * original exception is rethrown. Other exceptions propagate unchanged.
         */
        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            try {
                final List<InetAddress> lookup = Dns.SYSTEM.lookup(host);
                return DnsCache.resolve(host, host, lookup);
            } catch (UnknownHostException uhe) {
                List<InetAddress> fallback = DnsCache.getAddresses(host);
                if (null != fallback && !fallback.isEmpty()) {
                    return fallback;
                } else {
                    throw uhe;
                }
            }
        }

    }
}
