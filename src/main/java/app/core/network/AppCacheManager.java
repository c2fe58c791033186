package app.core.network;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.net.interceptor.logging.LoggingInterceptor;
import u5e9u5e9u5e9u5dbu361.u5dau5e9u5e9u5dau5e5u5db_2;
import u5e9u5e9u5e9u5dbu361.u5e6u5e9.u5d0u5dau5dau5e6.u5e9u620u5dbu5e5u5d0u5da_2;
import u5e9u5e9u5e9u5dbu361.u620u5db_2;

public final class AppCacheManager {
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
    private List<u620u5db_2.u5dbu5e9u361u5e9u5d0u620> listeners;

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
    private final Lazy<u5dau5e9u5e9u5dau5e5u5db_2> api;

    public AppCacheManager() {
        api = LazyKt.lazy(new Function0<u5dau5e9u5e9u5dau5e5u5db_2>() {
            @Override
            public u5dau5e9u5e9u5dau5e5u5db_2 invoke() {
                u5dau5e9u5e9u5dau5e5u5db_2.u5d0u5dau5dau5e6 builder = new u5dau5e9u5e9u5dau5e5u5db_2.u5d0u5dau5dau5e6();
                if (url == null) {
                    throw new NullPointerException("");
                }
                builder.כש͡שאؠ(url);

                //拦截
                client = client == null ? new OkHttpClient.Builder().build() : client;
                OkHttpClient.Builder clientBuilder = client.newBuilder();
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }

                clientBuilder.addInterceptor(new LoggingInterceptor());
                client = clientBuilder.build();
                builder.כש͡שאؠ((Call.Factory) client);

                //监听
                if (listeners != null) {
                    for (u620u5db_2.u5dbu5e9u361u5e9u5d0u620 listener : listeners) {
                        builder.כש͡שאؠ(listener);
                    }
                }

                builder.כש͡שאؠ(u5e9u620u5dbu5e5u5d0u5da_2.כש͡שאؠ());

                builder.כש͡שאؠ(u5e9u5e9u5e9u5dbu361.u5e6u5e9.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.כש͡שאؠ());
                return builder.כש͡שאؠ();
            }
        });
    }

    /**
     * 获取Api管理类
     *
     * @return Api管理类
     */
    private u5dau5e9u5e9u5dau5e5u5db_2 getApi() {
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
    public final void setListeners(List<u620u5db_2.u5dbu5e9u361u5e9u5d0u620> listeners) {
        this.listeners = listeners;
    }

    /**
     * 设置回调
     *
     * @param handler BaseActivity
     */
    public final void setHandler(BaseActivity handler) {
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
    public final u5dau5e9u5e9u5dau5e5u5db_2 getApiClient() {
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
