package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A callback bound to a context: it runs only while that context is still usable (an activity
 * that is not finishing).
 */
public abstract class ContextCallback<T> {

    public final WeakReference<Context> contextRef;

    public ContextCallback(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public abstract void runIfValid(Context context, T data);

    public void call(T data) {
        Context context = contextRef.get();
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        runIfValid(context, data);
    }

    public boolean isOnMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Calls back on the activity's main thread. */
    public void runOn(Activity activity, final T data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                call(data);
            }
        });
    }
}
