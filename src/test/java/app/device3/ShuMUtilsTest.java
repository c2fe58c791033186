package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id: none before start, made once the id SDK has started, the same after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ShuMUtilsTest {
    @Test
    public void deviceIdIsMadeOnceStartedAndStaysAfterRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start (App.onCreate) has started it already; a second call changes nothing.
        ShuMUtils.init(app, "app", "store");
        for (int i = 0; i < 100 && ShuMUtils.queryId == null; i++) {
            Thread.sleep(20);
        }
        String id = ShuMUtils.getQueryId(app, "store", "app");
        assertNotNull(id);

        // A restart: the process starts over and asks again.
        ShuMUtils.queryId = null;
        ShuMUtils.started.set(false);
        ShuMUtils.initialized.set(false);
        ShuMUtils.init(app, "app", "store");
        for (int i = 0; i < 100 && !ShuMUtils.initialized.get(); i++) {
            Thread.sleep(20);
        }
        assertEquals(id, ShuMUtils.getQueryId(app, "store", "app"));
    }
}
