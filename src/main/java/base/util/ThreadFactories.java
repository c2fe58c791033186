package base.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes thread factories that name their threads and set them daemon or not. */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    public static ThreadFactory create(final String name, final boolean daemon) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        };
    }
}
