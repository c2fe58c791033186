/*
 * Wraps the imported Main class and gates each call on shared static AtomicBoolean flags. The
 * first init call marks started, gets onto a looper thread, preloads classes, then starts a
 * background thread. That thread loads the native library, runs Main.init and sets initialized.
 * When both ids are non-null it then sets the store, which marks configured, sets the id data and
 * requests a query id whose callback caches it in queryId.
 */
package app.device3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import cn.shuzilm.core.Main;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.android.util.NativeLoader;

/**
 * 数盟
 */
public class ShuMUtils {

    /**
     * Set to true only on the background thread, after Main.init returns without throwing. Until
     * then setData returns -1, and queryWithCallback, onEvent and getQueryId return null.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static AtomicBoolean getInitialized() {
        return initialized;
    }

    /**
     * Flipped to true by the first init call. setStore, setData, queryWithCallback and getQueryId
     * require it.
     */
    public static AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set only after Main.setConfig returns inside setStore. onEvent needs it and does not check
     * started.
     */
    public static AtomicBoolean configured = new AtomicBoolean(false);
    /**
     * Checked first by every wrapper. When false, each call returns at once with -1, null or
     * nothing.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(true);
    public static String queryId;

    public static String setQueryId(String queryId) {
        ShuMUtils.queryId = queryId;
        return queryId;
    }

    /**
     * Checks only enabled and started, not initialized, so it can reach Main.setConfig while
     * Main.init is still running.
     */
    public static void setStore(Context context, String channelId) {
        if (!enabled.get()) {
            return;
        }

        if (!started.get()) {
            return;
        }

        Main.setConfig("store", channelId);
        configured.set(true);
    }

    /**
     * Returns -1 when any of the three flags is false, otherwise whatever Main.setData returns.
     */
    public static int setData(String key, String value) {
        if (!enabled.get()) {
            return -1;
        }

        if (!started.get()) {
            return -1;
        }

        if (!initialized.get()) {
            return -1;
        }

        return Main.setData(key, value);
    }

    /**
     * Returns null when gated; otherwise it returns Main.getQueryID's map, and the listener is
     * handed to Main for the result.
     */
    public static Map queryWithCallback(Context context, String channelId, String appId, int dataType, ResultCallback listener) {
        if (!enabled.get()) {
            return null;
        }

        if (!started.get()) {
            return null;
        }

        if (!initialized.get()) {
            return null;
        }

        return Main.getQueryID(context, channelId, appId, dataType, listener);
    }

    /**
     * Gated on initialized and configured instead of started. The event is always sent with the
     * fixed count argument 1.
     */
    public static Map onEvent(Context context, String channelId, String appId, String eventId, ResultCallback listener) {
        if (!enabled.get()) {
            return null;
        }

        if (!initialized.get()) {
            return null;
        }

        if (!configured.get()) {
            return null;
        }

        return Main.onEvent(context, channelId, appId, eventId, 1, listener);
    }

    /**
     * 获取queryId
     *
     * @param context   CONTEXT
     * @param channelId 渠道号
     * @param appId     应用ID
     * @return 如果对方的queryId为null，则返回null
     */
    public static String getQueryId(Context context, String channelId, String appId) {
        if (!enabled.get()) {
            return null;
        }

        if (!started.get()) {
            return null;
        }

        if (!initialized.get()) {
            return null;
        }

        // TextUtils.isEmpty covers both null and "", so Main is queried only until a non-empty id
        // is cached. If Main returns null, the next call queries again.
        if (TextUtils.isEmpty(queryId)) {
            queryId = Main.getQueryID(context, channelId, appId);
        }

        return queryId;
    }

    public static void preload() {
        preloadClasses();
    }

    //主线程中尽早预加载类
    @MainThread
    public static void preloadClasses() {
        // Only checks that the calling thread has a looper. A background HandlerThread passes even
        // though the method is marked for the main thread.
        if (Looper.myLooper() == null) {
            throw new RuntimeException();
        }
        // Class.forName loads and initializes both classes; any failure, including Errors, is
        // swallowed.
        try {
            Class.forName("cn.shuzilm.core.Main");
            Class.forName("cn.shuzilm.core.DUHelper");
        } catch (Throwable e) {
            //ignore it
        }
    }

    public static void init(final Context context, final String appId, final String channelId) {
        if (!enabled.get()) {
            return;
        }

        // getAndSet checks and marks in one atomic step, so only one caller proceeds. Because the
        // flag is set before the work, a failed init is not retried.
        if (started.getAndSet(true)) {
            return;
        }

        final boolean atMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (atMainThread) {
            preloadClasses();
            startAsyncInit(context, appId, channelId);
            return;
        }

        //非主线程中，尽早给它切换到主线程中
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // This runs on the main thread, posted ahead of messages already queued, and then
                // follows the same path as the main-thread branch.
                preload();
                startAsync(context, appId, channelId);
            }
        });

    }

    public static void startAsync(Context context, String appId, String channelId) {
        startAsyncInit(context, appId, channelId);
    }

    public static void startAsyncInit(final Context context, final String appId, final String channelId) {
        // Each successful init starts one new thread named "SMI".
        Thread th = new Thread("SMI") {
            @Override
            public void run() {
                // This call sits outside the try, so an exception from it is not swallowed and
                // ends the thread before initialized is set.
                NativeLoader.loadLibrary(context, "du");
                try {
                    Main.init(context, "YOUR_SHUZILM_KEY");
                    // Must come before the calls below, since setData and queryWithCallback return
                    // early while initialized is false.
                    getInitialized().set(true);

                    // With a null id, initialized stays true, but the store, data and query steps
                    // are skipped, so configured stays false and onEvent keeps returning null.
                    if (channelId == null || appId == null) {
                        return;
                    }

                    //set store
                    setStore(context, channelId);

                    //set data
                    setData("id", appId);

                    //callback for query
                    queryWithCallback(context, channelId, null, 1, new ResultCallback() {
                        @Override
                        public void handler(String id) {
                            // Null or empty ids are dropped, so they never overwrite a value
                            // already cached by getQueryId.
                            if (!TextUtils.isEmpty(id)) {
                                setQueryId(id);
                            }
                        }
                    });
                } catch (Throwable e) {
                    //ignore it
                }

            }
        };
        th.start();
    }
}
