package app.core.base;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.cache.ImageLoader;
import app.cache.store.CacheManager;
import app.image.DialogProvider;
import app.image.LifecycleListener;
import app.image.NotificationProvider;
import app.install.BitmapWidgetUpdater.UpdateRequest;
import app.pkginfo.AppRecord;

/**
 * What the app plugs into the install flow ({@code InstallReceiver.init}): its name, its apk
 * downloads, its install prompt and notification icon, and the limits of the install
 * notifications. Only the first five are the app's to give; the rest have their defaults here.
 */
public abstract class PluginBase {

    public CacheManager cacheManager;
    public core.sdk.ImageLoader imageLoader;

    public abstract String getName();

    public abstract boolean enabled(Context context);

    public abstract CacheManager createCacheManager();

    public abstract DialogProvider createDialog(Context context, AppRecord record);

    public abstract int getSmallIcon();

    /** The download side, made once. */
    public synchronized CacheManager getCacheManager() {
        if (cacheManager == null) {
            cacheManager = createCacheManager();
        }
        return cacheManager;
    }

    public synchronized core.sdk.ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    /** An install prompt for an activity; null leaves it to the built-in dialog. */
    public DialogProvider createActivityDialog(Activity activity, AppRecord record) {
        return null;
    }

    /** Opens the record itself; false leaves it to the launchers. */
    public boolean open(Context context, AppRecord record) {
        return false;
    }

    public boolean isRetryEnabled() {
        return false;
    }

    public boolean allowUpdate(Context context, UpdateRequest request) {
        return true;
    }

    /** A notification of the app's own for the request; null uses the built-in ones. */
    public NotificationProvider getProvider(UpdateRequest request) {
        return null;
    }

    public LifecycleListener getListener() {
        return null;
    }

    /** How many times a record is announced. */
    public int getCountLimit() {
        return 3;
    }

    public long getNotifyInterval() {
        return TimeUnit.HOURS.toMillis(1);
    }

    public long getDayInterval() {
        return TimeUnit.DAYS.toMillis(1);
    }

    public long getFirstDayInterval() {
        return TimeUnit.DAYS.toMillis(1);
    }
}
