package app.util;

import android.content.Context;

/**
 * A task that runs with the context it was made with.
 */
public abstract class ContextRunnable implements Runnable {

    public final Context context;

    public ContextRunnable(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract void run(Context context);

    @Override
    public void run() {
        run(context);
    }
}
