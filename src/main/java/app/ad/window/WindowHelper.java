/*
 * Places a view directly in the window manager of the foreground activity, so it sits over that
 * activity's content, and removes it again. showView checks that the app is in the foreground and
 * that its arguments are present. It then builds full-size layout parameters for the top activity
 * of the stack and passes them to addView, which adds the view or, if it is already attached,
 * updates its layout. One shared instance is reached through the Companion.
 */
package app.ad.window;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.activity.ActivityStackManager;
import app.util.display.ScreenUtils;

public final class WindowHelper {

    public WindowHelper() {
    }

    public WindowHelper(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final WindowHelper HELPER = new WindowHelper(null);

        public final WindowHelper getHelper() {
            return HELPER;
        }
    }

    /**
     * Returns true once the checks pass, even when the stack has no current activity and nothing
     * is added; addView's result is not used. The activity argument is only null-checked, and the
     * view goes to the stack's current activity.
     */
    public boolean showView(Context context, Activity activity, View view) {
        if (!ActivityStackManager.getInstance().isForeground()) {
            return false;
        }
        if (activity != null && context != null && view != null) {
            Activity topActivity = ActivityStackManager.getInstance().getCurrentActivity();
            if (topActivity != null) {
                addView(topActivity, view, createLayoutParams(topActivity));
            }
            return true;
        }
        return false;
    }

    public WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (null != context) {
            // The vertical offset is half the screen height, for example 960 on a 1920-pixel
            // screen; without a context it stays 0.
            params.y = ScreenUtils.companion.getScreenHeight(context) / 2;
        }
        params.gravity = Gravity.TOP;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = 65816;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = 1;
        return params;
    }

    public boolean removeView(Activity activity, View view) {
        if (null == activity || null == view) {
            return false;
        }
        try {
            // Before KitKat, isAttachedToWindow is unavailable, so removal is tried
            // unconditionally. From KitKat on, a detached view is left alone and false is
            // returned. Any exception is printed and reported as false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindowManager().removeViewImmediate(view);
                return true;
            }
            if (view.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(view);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean addView(Activity activity, View view, WindowManager.LayoutParams params) {
        try {
            // If the view is attached, its parameters are updated instead of adding it a second
            // time. Any exception is printed and turned into false.
            view.bringToFront();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (view.isAttachedToWindow()) {
                    activity.getWindowManager().updateViewLayout(view, params);
                    return true;
                } else {
                    activity.getWindowManager().addView(view, params);
                    return true;
                }
            } else {
                activity.getWindowManager().addView(view, params);
                return true;
            }
        } catch (Throwable s) {
            s.printStackTrace();
            return false;
        }
    }
}
