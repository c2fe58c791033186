/*
 * Shares one fixed-size background thread pool and one main-thread Handler across the app, with
 * helpers that either run work on the main thread or hand it to the pool.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bridge.Strings;

public class AppExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Always at least five threads: 4 cores gives 5, 8 cores gives 8.
     */
    public static final int POOL_SIZE = Math.max(CPU_COUNT, 5);
    
    /**
     * Core and maximum sizes are equal. Once every thread is busy and 10 tasks wait in the queue,
     * further tasks go to the pool's rejection handling.
     */
    public static ThreadPoolExecutor executor = new ShadowThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10),
            Strings.decode(""), true);
    
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    

    public static void runOnMain(Runnable r) {
        // On the main thread r runs at once, before this method returns; on any other thread it is
        // posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
    

    // Runs the runnable on a pool thread.
    public static void runInBackground(final Runnable r) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                r.run();
            }
        });
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    public static void execute(Runnable r) {
        executor.execute(r);
    }
}
