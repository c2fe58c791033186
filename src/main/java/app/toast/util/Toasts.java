/*
 * Shows text toasts. On API 25 and later, showToast sends a ToastRunnable to the main thread. The
 * runnable reuses one shared Toast, swaps its inner handler for a SafeHandler through reflection,
 * and then places and shows it via ShadowToast. Below API 25, a new toast is made and shown at
 * once with no wrapping. The reflected fields are looked up once and cached in static fields
 * guarded by fieldsResolved.
 */
package app.toast.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.lang.reflect.Field;

import app.bridge.Strings;

/**
 * like {@link Toast} with safe handler exception
 */
public class Toasts {

    /**
     * Only ToastRunnable.run creates and updates this, always on the main thread. A later message
     * replaces the text of the toast already in use rather than making a second one.
     */
    public static Toast currentToast;

    public static final String innerFieldName;

    public static final String handlerFieldName;

    public static Field innerField;

    /**
     * This field is looked up on the declared type of innerField, so innerField has to be resolved
     * first.
     */
    public static Field innerHandlerField;

    /**
     * Set only after both fields are found and made accessible. If a lookup throws, it stays false
     * and the lookup runs again on the next call.
     */
    public static boolean fieldsResolved = false;

    static {
        Strings.decode("");
        innerFieldName = Strings.decode("");
        handlerFieldName = Strings.decode("");
    }

    public static int computeDpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 1.75 gives 17.5 plus 0.5, which is 18.
        return (int) (dpValue * density + 0.5f);
    }

    public static void hookToast(Toast toast) {
        hookHandler(toast);
    }

    public static boolean isApi25OrLater() {
        return Build.VERSION.SDK_INT >= 25; // Build.VERSION_CODES.NOUGAT_MR1
    }

    public static void hookHandler(Toast toast) {
        if (!isApi25OrLater()) {
            return;
        }
        try {
            if (!fieldsResolved) {
                innerField = Toast.class.getDeclaredField(innerFieldName);
                innerField.setAccessible(true);

                innerHandlerField = innerField.getType().getDeclaredField(handlerFieldName);
                innerHandlerField.setAccessible(true);

                fieldsResolved = true;
            }

            // Any reflective failure, such as a missing field or a wrong type, is swallowed. The
            // toast then keeps its original handler.
            Object inner = innerField.get(toast);
            Handler originHandler = (Handler) innerHandlerField.get(inner);

            innerHandlerField.set(inner, new SafeHandler(originHandler));
        } catch (Exception ignored) {
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, which is
     * the main thread when built from ToastRunnable.run.
     */
    public static class SafeHandler extends Handler {

        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(final Message msg) {
            try {
                if (delegate != null) delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        return computeDpToPx(context, dpValue);
    }

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast toast) {
        return currentToast = toast;
    }

    public static void showToast(Context ctx, CharSequence text, int d) {
        if (Build.VERSION.SDK_INT >= 25) {
            ToastRunnable runnable = new ToastRunnable(ctx, text, d);
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (activity != null) {
                    // For a finishing or destroyed activity the runnable is never run, so nothing
                    // is shown.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.runOnUiThread(runnable);
                    }
                }
            } else {
                // For a non-Activity context, posting to its main looper lets showToast be called
                // from any thread.
                new Handler(ctx.getMainLooper()).post(runnable);
            }
        } else {
            // This branch runs on the calling thread, leaves currentToast untouched and installs
            // no SafeHandler.
            Toast t = Toast.makeText(ctx, text, d);
            ShadowToast.show(t);
        }
    }

    public static class ToastRunnable implements Runnable {

        public int gravity = Gravity.BOTTOM | Gravity.CENTER;
        public int xOffset = 0;
        public int yOffset = 0;
        public CharSequence text;
        public int duration;
        public Context context;

        public ToastRunnable(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
            this.context = context;
            this.text = text;
            this.duration = duration;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        public ToastRunnable(Context context, CharSequence text, int duration) {
            // Places the toast at bottom centre, 64 dp above the edge, converted to pixels with
            // this context's density.
            this(context, text, duration, Gravity.BOTTOM | Gravity.CENTER, 0, Toasts.dpToPx(context, 64));
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {

            try {

                // Only the first run's context is used to build the toast; later runs change just
                // its text and duration.
                if (getCurrentToast() == null) {
                    setCurrentToast(Toast.makeText(context, text, duration));
                } else {
                    getCurrentToast().setText(text);
                    getCurrentToast().setDuration(duration);
                }
                // The hook runs on every show, including for the reused toast.
                hookToast(getCurrentToast());
                getCurrentToast().setGravity(gravity, xOffset, yOffset);
                ShadowToast.show(getCurrentToast());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
