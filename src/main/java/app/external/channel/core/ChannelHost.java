package app.external.channel.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Host of the external channel: set up once the start is through, then tells each callback so. */
public final class ChannelHost {
    public static Application application;
    public static final List<Callback> callbacks = new ArrayList<>();

    public static void init(Application app) {
        application = app;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onResult(true);
        }
    }

    public static void addCallback(Callback callback) {
        callbacks.add(callback);
        callback.onResult(application != null);
    }

    public interface Callback {
        void onResult(boolean ready);
    }
}
