/*
 * Keeps ActivityStackManager's singleton in step with the activities that are alive. When the
 * initializer's onInit runs, one Application-wide lifecycle callback is registered that adds each
 * activity as it is created and removes it when it is destroyed. The other five callbacks only run
 * Kotlin's non-null checks on their parameters. getApplication comes from BaseAppInitializer, so
 * the application must already be available when onInit is called.
 */
package app.coin.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.bridge.Strings;
import app.init.module.BaseAppInitializer;
import app.activity.ActivityStackManager;
import kotlin.jvm.internal.Intrinsics;

/**
 *  生命周期注册
 */
public final class LifecycleRegistrar extends BaseAppInitializer {

    @Override
    public void onInit() {
        registerCallbacks();
    }

    public final void registerCallbacks() {
        // Each call registers one more callback object, so calling registerCallbacks twice would
        // deliver every create and destroy event to the manager twice.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // checkNotNullParameter throws a NullPointerException if activity is null, with a
                // message built from the Strings.decode result.
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
                ActivityStackManager.Companion.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
                // Removal here pairs with the add in onActivityCreated; without it, destroyed
                // activities would stay in the manager.
                ActivityStackManager.Companion.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
                // The state bundle gets the same non-null check as the activity, using its own
                // decoded label.
                Intrinsics.checkNotNullParameter(bundle, Strings.decode("I0IcIDhWHBY="));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, Strings.decode("LVQcGjpeHAo="));
            }
        });
    }
}
