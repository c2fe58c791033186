package app.executor;

import android.annotation.SuppressLint;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bridge.Strings;

public class TaskExecutors {
    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE + 1;
    public static final int MAX_THREAD_COUNT = 2*CORE_POOL_SIZE  + 1;
    public static final ThreadPoolExecutor EXECUTOR = createExecutor();

    public static ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor executor = new ShadowThreadPoolExecutor(
                //core pool size
                MAX_POOL_SIZE,
                //max pool size
                MAX_THREAD_COUNT,
                //keep alive
                10, TimeUnit.SECONDS,
                //work queue
                new LinkedBlockingQueue<Runnable>()
                , Strings.decode(""),true);
        allowCoreTimeout(executor, true);
        return executor;
    }
    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }
}
