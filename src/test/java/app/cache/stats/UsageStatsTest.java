package app.cache.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.boot.RequestInfo;
import app.glinfo.probe.RiskFlag;
import app.glinfo.probe.RiskMonitor;
import app.storage.prefs.EventSender;

/** Risk flags reported to the monitor reach the usage task, which records only flag type 4. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsTest {
    @Test
    public void usageFlagsAreRecordedPerDay() {
        Application app = RuntimeEnvironment.getApplication();
        // The monitor is a process-wide singleton: start a fresh one on this test's application,
        // as the start does.
        RiskMonitor.Holder.instance = new RiskMonitor();
        RiskMonitor monitor = RiskMonitor.getInstance();
        monitor.init(app, RequestInfo.class);

        monitor.reportRiskFlag(new RiskFlag(1));
        shadowOf(monitor.getHandler().getLooper()).idle();
        assertNull(EventSender.getString(app, "s_u_l_t"));

        monitor.reportRiskFlag(new RiskFlag(4));
        monitor.reportRiskFlag(new RiskFlag(4));
        shadowOf(monitor.getHandler().getLooper()).idle();

        assertEquals(2, EventSender.getInt(app, "s_u_l_c"));
        ArrayList<UsageRecord> records = UsageRecord.parse(EventSender.getString(app, "s_u_l_t"));
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).getCount());
        assertEquals(2, records.get(0).getTimes().size());
    }
}
