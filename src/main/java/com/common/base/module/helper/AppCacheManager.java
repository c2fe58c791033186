package com.common.base.module.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

// Keeps the home activity that is alive, between its onCreate and onDestroy.
public final class AppCacheManager {
    public static final AppCacheManager INSTANCE = new AppCacheManager();
    public WeakReference<Activity> home;

    public final void attach(Activity activity) {
        home = new WeakReference<>(activity);
    }

    public final void detach(Activity activity) {
        if (home != null && home.get() == activity) {
            home = null;
        }
    }
}
