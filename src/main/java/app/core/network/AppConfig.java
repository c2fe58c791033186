/*
 * An immutable snapshot of network settings taken from the shared Builder. Builder keeps the url,
 * converter factories, client and handler in static fields behind one INSTANCE, so every AppConfig
 * reads the same values, and a later url call changes what the next build sees. build passes the
 * builder to the constructor, which copies each reference through the getters.
 */
package app.core.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppConfig {
    private final String url;

    private final OkHttpClient client;

    private final List<Converter.Factory> interceptors;

    private final BaseActivity handler;

    public AppConfig(Builder builder) {
        // getUrl throws NullPointerException if url was never set, so build fails unless url was
        // called first.
        url = builder.getUrl();
        client = builder.getClient();
        // This is the same list object the Builder holds, not a copy, so later changes to that
        // list show up here.
        interceptors = builder.getInterceptors();
        handler = builder.getHandler();
    }

    /**
     * 获取工厂列表
     *
     * @return 工厂列表
     */
    public final List<Converter.Factory> getInterceptors() {
        return interceptors;
    }

    /**
     * 获取回调
     *
     * @return 回调
     */
    public final BaseActivity getHandler() {
        return handler;
    }

    /**
     * 获取服务器地址
     *
     * @return 地址
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 获取OkHttpClient
     *
     * @return OkHttpClient
     */
    public final OkHttpClient getClient() {
        return client;
    }

    /**
     * 配置类
     */
    public static final class Builder {
        //地址
        private static String url;
        //工厂列表
        private static List<Converter.Factory> interceptors = new ArrayList<>();
        //网络数据请求框架
        private static OkHttpClient client;
        //统一回调
        private static BaseActivity handler;

        public static final Builder INSTANCE = new Builder();

        private Builder() {
        }

        public final void setUrl(String url) {
            // Assigns the static field, so the value is shared by every use of the builder and by
            // configs built later.
            Builder.url = url;
        }

        public final String getUrl() {
            if (url == null) {
                throw new NullPointerException("");
            }

            return url;
        }

        /**
         * 获取OkHttpClient
         *
         * @return OkHttpClient
         */
        public final OkHttpClient getClient() {
            return client;
        }

        /**
         * 获取工厂列表
         *
         * @return 工厂列表
         */
        public final List<Converter.Factory> getInterceptors() {
            return interceptors;
        }

        /**
         * 获取回调
         *
         * @return 回调
         */
        public final BaseActivity getHandler() {
            return handler;
        }

        /**
         * 设置地址
         *
         * @param url 地址
         * @return Builder
         */
        public final Builder url(String url) {
            setUrl(url);
            return this;
        }

        /**
         * 构建出配置AppConfig类
         *
         * @return AppConfig
         */
        public final AppConfig build() {
            return new AppConfig(this);
        }
    }
}
