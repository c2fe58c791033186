/*
 * Holds one process-wide network setup and builds a single Retrofit from it on first demand.
 * Callers get the shared manager through Companion.getInstance, set the base url, an optional
 * OkHttpClient, converter factories and a handler, and then call getApiClient. The Retrofit is
 * created lazily, so setters called after the first getApiClient no longer change it. After that
 * first call, getClient returns the client rebuilt with the added interceptors.
 */
package app.core.network;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class AppCacheManager {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed manager.
     */
    private static volatile AppCacheManager instance;

    /**
     * 单例化
     */
    public static final Companion Companion = new Companion();

    /**
     * 设置的地址参数
     */
    private String url;

    /**
     * 拦截
     */
    private List<Interceptor> interceptors = new ArrayList<>();

    /**
     * 监听
     */
    private List<Converter.Factory> listeners;

    /**
     * OkHttpClient
     */
    private OkHttpClient client;

    /**
     * 基础回调
     */
    private BaseActivity handler;

    /**
     * Api管理类
     */
    private final Lazy<Retrofit> api;

    public AppCacheManager() {
        // This block runs once, on the first getApiClient call; url must already be set by then or
        // it throws NullPointerException.
        api = LazyKt.lazy(new Function0<Retrofit>() {
            @Override
            public Retrofit invoke() {
                Retrofit.Builder builder = new Retrofit.Builder();
                if (url == null) {
                    throw new NullPointerException("");
                }
                builder.baseUrl(url);

                //拦截
                client = client == null ? new OkHttpClient.Builder().build() : client;
                OkHttpClient.Builder clientBuilder = client.newBuilder();
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }

                // The logging interceptor is added after the caller's interceptors, so it sees
                // requests as they have already changed them.
                clientBuilder.addInterceptor(new HttpLoggingInterceptor());
                // The rebuilt client replaces the field, so getClient afterwards returns this
                // client with the interceptors included.
                client = clientBuilder.build();
                builder.callFactory((Call.Factory) client);

                //监听
                if (listeners != null) {
                    for (Converter.Factory listener : listeners) {
                        builder.addConverterFactory(listener);
                    }
                }

                // Retrofit uses the first factory that accepts a type, so caller factories are
                // tried before Gson, and Gson before Scalars.
                builder.addConverterFactory(GsonConverterFactory.create());

                builder.addConverterFactory(ScalarsConverterFactory.create());
                return builder.build();
            }
        });
    }

    /**
     * 获取Api管理类
     *
     * @return Api管理类
     */
    private Retrofit getApi() {
        return api.getValue();
    }

    /**
     * 设置OkHttpClient
     *
     * @param client okhttp3.OkHttpClient
     */
    public final void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * 设置监听
     *
     * @param listeners 监听列表
     */
    public final void setListeners(List<Converter.Factory> listeners) {
        this.listeners = listeners;
    }

    /**
     * 设置回调
     *
     * @param handler BaseActivity
     */
    public final void setHandler(BaseActivity handler) {
        // A null handler is ignored, so any handler set earlier is kept.
        if (handler != null) {
            this.handler = handler;
        }
    }

    /**
     * 设置地址参数
     *
     * @param url String
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取OkHttpClient
     *
     * @return okhttp3.OkHttpClient
     */
    public final OkHttpClient getClient() {
        return client;
    }

    /**
     * 获取Api管理类
     *
     * @return Api管理类
     */
    public final Retrofit getApiClient() {
        return getApi();
    }

    /**
     * 获取回调
     *
     * @return BaseActivity
     */
    public final BaseActivity getHandler() {
        return handler;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 单例模式
         *
         * @return AppCacheManager
         */
        public final AppCacheManager getInstance() {
            // Double-checked locking: the first read is the fast path without a lock, and the
            // second read inside the lock stops two threads from each creating a manager.
            AppCacheManager manager = instance;
            if (manager == null) {
                synchronized (this) {
                    manager = instance;
                    if (manager == null) {
                        manager = new AppCacheManager();
                        instance = manager;
                    }
                }
            }

            return manager;
        }
    }
}
