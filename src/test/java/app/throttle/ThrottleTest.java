package app.throttle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.cache.store.CacheManager;
import app.core.base.PluginBase;
import app.image.DialogProvider;
import app.install.InstallReceiver;
import app.ipc.servicebinder.ServiceManager;
import app.dialog.InstallDialogFactoryTest;
import app.pkginfo.AppRecord;
import app.ui.BinderService;
import app.prefs.remote.RemotePrefs;

/** How often a record is announced: by count and interval, or (persistent records) by day. */
@RunWith(RobolectricTestRunner.class)
public class ThrottleTest {
    @After
    public void tearDown() {
        InstallReceiver.getInstance().plugin = null;
        // drop this test's binder service from the cache
        RemotePrefs.instance = null;
        ServiceManager.binderCache.clear();
    }

    @Test
    public void aRecordIsAnnouncedAfterTheIntervalAndUpToTheCountLimit() {
        Application app = RuntimeEnvironment.getApplication();
        // the counters live in the app's cross-process prefs
        RemotePrefs.instance = null;
        ServiceManager.binderCache.clear();
        Robolectric.setupService(BinderService.class);
        InstallReceiver.getInstance().plugin = new PluginBase() {
            @Override public String getName() { return "steps"; }
            @Override public boolean enabled(Context context) { return true; }
            @Override public CacheManager createCacheManager() { return null; }
            @Override public DialogProvider createDialog(Context context, AppRecord record) { return null; }
            @Override public int getSmallIcon() { return 0; }
            @Override public int getCountLimit() { return 2; }
            @Override public long getNotifyInterval() { return TimeUnit.HOURS.toMillis(1); }
            @Override public long getDayInterval() { return TimeUnit.DAYS.toMillis(1); }
        };
        AppRecord record = InstallDialogFactoryTest.record("com.example.walk", 0);
        long now = System.currentTimeMillis();

        assertTrue(Throttle.shouldNotify(app, record));
        Throttle.recordNotifyTime(app, record);
        Throttle.incrementCount(app, record);
        assertFalse(Throttle.shouldNotify(app, record));

        RemotePrefs.setLong(app, Throttle.Keys.prefName, Throttle.Keys.buildCountKey(record), now - TimeUnit.HOURS.toMillis(2));
        assertTrue(Throttle.shouldNotify(app, record));
        // a clock set back behind the last notice lets it through
        RemotePrefs.setLong(app, Throttle.Keys.prefName, Throttle.Keys.buildCountKey(record), now + TimeUnit.HOURS.toMillis(2));
        assertTrue(Throttle.shouldNotify(app, record));

        Throttle.incrementCount(app, record);
        assertFalse(Throttle.shouldNotify(app, record));

        AppRecord persistent = InstallDialogFactoryTest.record("com.example.run", AppRecord.FLAG_PERSISTENT);
        Throttle.incrementCount(app, persistent);
        Throttle.incrementCount(app, persistent);
        assertTrue(Throttle.shouldNotify(app, persistent));
        Throttle.recordNotifyTime(app, persistent);
        assertFalse(Throttle.shouldNotify(app, persistent));
        RemotePrefs.setLong(app, Throttle.Keys.prefName, Throttle.Keys.buildCountKey(persistent), now - TimeUnit.DAYS.toMillis(2));
        assertTrue(Throttle.shouldNotify(app, persistent));
    }
}
