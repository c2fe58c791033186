/*
 * Runs one URL request at a time. request registers a broadcast callback and, when it fires, hands
 * the outcome to the caller's callback on the bolts background executor. The volatile pending flag
 * is shared between request and both background tasks. It is set before registering and cleared in
 * a finally block after the callback runs, so a second request made in between is dropped without
 * its callback ever being called.
 */
package app.link;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.EventBundles;
import app.cache.PushLauncher;

import app.net.Result;

import bolts.Task;

import app.broadcast.base.BroadcastUtil;
import app.broadcast.base.ResultWrapper;
import app.cache.store.CacheEntry;

public class LinkManager implements LinkDispatcher {
    public static LinkManager instance;

    public volatile boolean pending;

    /**
     * Method-level synchronization already serializes callers, so the double check inside runs
     * while both locks are held.
     */
    public static synchronized LinkManager getInstance() {
        if (null == instance) {
            synchronized (LinkManager.class) {
                if (null == instance) {
                    instance = new LinkManager();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void request(final Context context, final String url, final ResultCallback callback) {
        // Returns without invoking the callback, so a caller whose request is dropped is never
        // notified.
        if (pending) {
            return;
        }

        pending = true;
        BroadcastUtil.register(context, new BroadcastUtil.ResultCallback() {
            @Override
            public void onResult(Result result) {
                // A non-null result means the broadcast arrived: stored results are read back on
                // this thread and wrapped as cache entries before being handed to the background
                // task.
                if (null != result) {
                    List<ResultWrapper> wrappers = BroadcastUtil.queryResults(context);
                    final List<CacheEntry> entries = new ArrayList<>();
                    for (ResultWrapper wrapper : wrappers) {
                        entries.add(new CacheEntry(wrapper));
                    }
                    Task.call(new Callable() {
                        @Override
                        public Object call() {
                            return run();
                        }

                        public Void run() {
                            try {
                                int code = result.code;
                                // Success is defined only by code 0; for example, code 3 reports
                                // (false, 3, entries).
                                callback.onResult(code == 0, code, entries);
                            } finally {
                                // Cleared in finally so that a callback which throws still lets
                                // later requests through.
                                setPending(LinkManager.this, false);
                            }
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                } else {
                    // On a null result, an event carrying the URL is launched before failure is
                    // reported with code -1 and no payload.
                    PushLauncher.launch(67297653, EventBundles.create(url, -1, 0L, 0, false, 0), true);
                    Task.call(new Callable() {
                        @Override
                        public Object call() {
                            return run();
                        }

                        public Void run() {
                            try {
                                callback.onResult(false, -1, null);
                            } finally {
                                setPending(LinkManager.this, false);
                            }
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }
            }
        });
    }

    /**
     * Static setter used by the anonymous tasks; it returns the value it stored.
     */
    public static boolean setPending(LinkManager impl, boolean pending) {
        impl.pending = pending;
        return pending;
    }
}
