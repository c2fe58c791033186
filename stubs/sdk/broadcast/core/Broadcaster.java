package sdk.broadcast.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the broadcast SDK the start waits on (not served): a listener added is told the
 * broadcast showed, on the main thread, as the SDK would once it is up; no broadcast service.
 */
public final class Broadcaster {
    public static final Broadcaster INSTANCE = new Broadcaster();

    public long timeout;

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void addListener(Listener2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::onShow);
    }

    public interface Listener2 {
        void onCancel();

        void onShow();
    }
}
