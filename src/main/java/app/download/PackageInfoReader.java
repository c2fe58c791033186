package app.download;

import android.app.Service;
import android.content.Context;

/**
 * The download service's state: the running {@link ForegroundNotificationService}, and whether it is
 * asked to stay in the foreground. Asked to leave it, the service stops once the index has no
 * unfinished download.
 */
public final class PackageInfoReader {
    public static PackageInfoReader instance;

    public final Context context;
    public Service service;
    public boolean foreground;

    public PackageInfoReader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PackageInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new PackageInfoReader(context);
        }
        return instance;
    }

    public synchronized void attach(Service service) {
        this.service = service;
    }

    public synchronized void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (!foreground && service != null && !MediaIndex.getInstance(context).hasFlaggedRows()) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
            service.stopSelf();
        }
    }

    public synchronized void reset() {
        service = null;
        foreground = false;
    }
}
