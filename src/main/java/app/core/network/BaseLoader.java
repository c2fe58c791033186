/*
 * Copies an AppConfig into the shared AppCacheManager once, and ignores later init calls because
 * the installed flag then stays true.
 */
package app.core.network;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BaseLoader {
    public static final Companion Companion = new Companion();

    private static AtomicBoolean installed = new AtomicBoolean(false);

    public static final class Companion {
        private Companion() {
        }

        /**
         * 初始化AppCacheManager
         *
         * @param config 配置类
         */
        public final void init(AppConfig config) {
            if (!installed.get()) {
                AppCacheManager manager = AppCacheManager.Companion.getInstance();
                manager.setUrl(config.getUrl());
                manager.setClient(config.getClient());
                manager.setListeners(config.getInterceptors());
                // setHandler skips null, so a config without a handler leaves any earlier handler
                // in place.
                manager.setHandler(config.getHandler());

                installed.set(true);
            }
        }
    }
}
