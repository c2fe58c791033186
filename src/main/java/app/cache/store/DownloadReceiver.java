package app.cache.store;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.install.InstallReceiver;

/**
 * Hears that a download finished and hands its status on to the plugin's {@link CacheManager}.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static DownloadReceiver instance;

    public static synchronized void start(Context context) {
        if (instance == null) {
            instance = new DownloadReceiver();
            context.getApplicationContext().registerReceiver(instance,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        CacheManager manager = InstallReceiver.getInstance().getPlugin().getCacheManager();
        if (id >= 0 && manager != null) {
            manager.onStatus(id, manager.queryCacheLevel(context, id));
        }
    }
}
