package app.metrics.report;

import android.content.Context;

/**
 * Which event codes may go out: 0 all of them, 1 only the pipeline's own codes, 2 none. All go out
 * until something sets another state.
 */
public final class BaseLoader {
    private static volatile int state;

    private BaseLoader() {
    }

    public static int getState(Context context) {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
