package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.cache.EventBundles;
import app.cache.PushLauncher;
import app.cache.store.CacheEntry;
import app.cache.store.PrefsHelper;
import app.info.AppUtils;
import app.install.InstallReceiver;

/**
 * Hears the system's package broadcasts: when a tracked package is installed, its record is
 * handed to {@link InstallReceiver#recordPackage} and the install is reported.
 */
public class PushReceiver extends BroadcastReceiver {

    public static PushReceiver instance;

    public static synchronized void init(Context context) {
        if (instance != null) {
            return;
        }
        instance = new PushReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(instance, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        CacheEntry entry = PrefsHelper.loadEntry(context, packageName);
        if (entry.state < 0) {
            return;
        }
        InstallReceiver.recordPackage(context, entry);
        PushLauncher.launch(67285109, EventBundles.create(intent.getAction(), AppUtils.getChannelId(),
                entry.channel, 0L, entry.versionCode, packageName), false);
    }
}
