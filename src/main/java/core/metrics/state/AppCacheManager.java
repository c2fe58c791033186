package core.metrics.state;

import app.info.AppUtils;

/** The event pipeline's readiness: ready once the app's facts are set up; the pipeline's start, which it gates, marks it initialised. */
public final class AppCacheManager {
    public static final AppCacheManager state = new AppCacheManager();

    private volatile boolean initialized;

    private AppCacheManager() {
    }

    public static void init() {
        state.initialized = true;
    }

    public boolean isReady() {
        return AppUtils.getContext() != null;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
