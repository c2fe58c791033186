package app.update;

import android.content.Context;
import android.text.TextUtils;

import app.cache.ApkFiles;
import app.cache.ApkInstaller;
import app.cache.store.CacheManager;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;

/**
 * Installs a tracked package from its apk: the one already downloaded, else it queues the download
 * (from the fallback url, or the record's own) into the folder {@link ApkFiles} finds it in.
 */
public class UpdateInstaller {

    public final AppRecord record;
    public final boolean showDialog;
    public final String fallbackUrl;

    public UpdateInstaller(AppRecord record, boolean showDialog, String fallbackUrl) {
        this.record = record;
        this.showDialog = showDialog;
        this.fallbackUrl = fallbackUrl;
    }

    /** @return whether the apk was handed to the installer or its download was queued */
    public boolean start(Context context) {
        if (ApkFiles.getFile(context, record) != null) {
            return ApkInstaller.install(context, record, showDialog);
        }
        CacheManager manager = InstallReceiver.getInstance().getPlugin().getCacheManager();
        String url = TextUtils.isEmpty(fallbackUrl) ? record.downloadUrl : fallbackUrl;
        if (manager == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return manager.enqueue(context, url, record.packageName + ".apk", record.appName, false, true) >= 0;
    }
}
