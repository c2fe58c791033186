package app.glinfo.probe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.boot.RequestInfo;
import app.glinfo.model.BaseActivity;
import app.storage.prefs.EventSender;

/** The risk monitor, once started, runs the root check on its thread and records each answer. */
@RunWith(RobolectricTestRunner.class)
public class RootCheckTest {
    @Test
    public void rootCheckRecordsItsAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // The monitor is a process-wide singleton: start a fresh one on this test's application,
        // as the start does.
        RiskMonitor.Holder.instance = new RiskMonitor();
        // A report that comes before the start is dropped, as each report of a monitor not running is.
        RiskMonitor.getInstance().reportClass(BaseActivity.class);
        RiskMonitor.getInstance().init(app, RequestInfo.class);
        shadowOf(RiskMonitor.getInstance().getHandler().getLooper()).idle();

        String answer = EventSender.getString(app, "is_root");
        assertTrue(Arrays.asList("0", "1").contains(answer));
        for (String method : new String[] {"root_method2", "root_method3", "root_flags"}) {
            assertNotNull(method, EventSender.getString(app, "is_root_" + method));
        }
    }
}
