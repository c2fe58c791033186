/*
 * Ties native ad controllers to activity lifecycle events once register has added this tracker to
 * the application. An activity whose exact class equals targetClass becomes currentActivity. Each
 * controller in handlers is paused and resumed with its activity and destroyed when that activity
 * is destroyed. Destroying a targetClass activity also destroys every remaining controller,
 * empties the map, runs closeCallback and clears currentActivity.
 */
package app.overlay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;

import ad.nativead.feed.NativeAdController;
import app.info.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;

    /**
     * Keyed by activity instance; entries come from outside through getHandlers, since nothing in
     * this class adds them.
     */
    public HashMap<Activity, NativeAdController> handlers = new HashMap<>();

    public Class<?> targetClass;

    public Function0<Unit> closeCallback;

    public Function1<? super NativeAdController, Unit> destroyListener;

    public final Activity getActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Exact class comparison, so subclasses of targetClass are not tracked; while targetClass
        // is null nothing matches.
        if (Intrinsics.areEqual(activity.getClass(), targetClass)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (handlers.containsKey(activity)) {
            // Runs before destroy so the listener still receives a live controller.
            if (destroyListener != null) {
                destroyListener.invoke(handlers.get(activity));
            }
            NativeAdController handler = handlers.get(activity);
            if (handler != null) {
                handler.destroy();
            }
            // Removing here keeps the later targetClass sweep from destroying this controller a
            // second time.
            handlers.remove(activity);
        }

        // The tracked activity is gone: release every remaining controller.
        if (Intrinsics.areEqual(activity.getClass(), targetClass)) {
            // Only the destroyed activity's controller goes to destroyListener; these others are
            // destroyed without it.
            Iterable<Activity> activities = handlers.keySet();
            for (Activity it : activities) {
                NativeAdController handler = handlers.get(it);
                if (handler != null) {
                    handler.destroy();
                }
            }
            // Cleared after the loop, because removing keys during keySet iteration would throw
            // ConcurrentModificationException.
            handlers.clear();

            // Runs only after all controllers are destroyed.
            if (closeCallback != null) closeCallback.invoke();
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (handlers.containsKey(activity)) {
            NativeAdController handler = handlers.get(activity);
            if (handler != null) {
                handler.pauseAd();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (handlers.containsKey(activity)) {
            NativeAdController handler = handlers.get(activity);
            if (handler != null) {
                handler.resumeAd();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public final void register() {
        AppUtils.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public final void unregister() {
        AppUtils.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Returns the live map, so entries put through it are the ones the callbacks act on.
     */
    public final HashMap<Activity, NativeAdController> getHandlers() {
        return handlers;
    }

    public final void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public final void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public final void setCloseCallback(Function0<Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }

    public final void setDestroyListener(Function1<? super NativeAdController, Unit> destroyListener) {
        this.destroyListener = destroyListener;
    }

}
