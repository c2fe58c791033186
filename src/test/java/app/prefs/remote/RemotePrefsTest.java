package app.prefs.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ipc.servicebinder.ServiceManager;
import app.ui.BinderService;

/** Cross-process prefs: a value committed through the binder service reads back from every client. */
@RunWith(RobolectricTestRunner.class)
public class RemotePrefsTest {
    @Test
    public void valueCommittedThroughServiceReadsBackFromOtherClientsAndAfterRestart() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupService(BinderService.class);

        assertTrue(RemotePrefs.commitLong(app, "throttle", "count", 3L));
        assertEquals(3L, RemotePrefs.getLong(app, "throttle", "count", -1L));
        assertEquals(3L, LocalPrefs.getPreferences(app, "throttle").getLong("count", -1L));

        // A restarted service process reads the same store.
        RemotePrefs.instance = null;
        ServiceManager.binderCache.clear();
        assertEquals(3L, RemotePrefs.getLong(app, "throttle", "count", -1L));
    }
}
