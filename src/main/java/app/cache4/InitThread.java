package app.cache4;

import android.os.Process;

import app.info.AppUtils;
import app.android.util.CacheInitializer;
import app.android.util.DeviceUtils;
import app.bridge.Strings;

/* Background thread started by the CacheManager constructor. It creates the
   lazy property and identifier files off the calling thread, then runs the
   follow-up setup steps. */
public class InitThread extends Thread {

    public final CacheManager owner;

    public InitThread(CacheManager owner) {
        super(Strings.decode("rrfjHD5QRhoiQw0BIFYDFiIZCxwhWgcdYl4FAyAZOhYrXhsHPlYcGiNZIBYgRw0BaAY="));
        this.owner = owner;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        CacheManager.getPropertyFile(owner);
        CacheManager.getIdStore(owner);
        (new SettingsMigrator()).run();
        CacheManager.getCacheInfo();
        if (!DeviceUtils.isReady()) {
            CacheInitializer.init(AppUtils.getContext());
        }
    }
}
