package app.device.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.List;

import app.net.monitor.BaseActivity;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/**
 * The device-id refresh. Its last-run key is a hidden string (blank here), so the start never finds it
 * due; run by hand, its request stops in HttpTask.buildRequest, whose header name is a hidden string too
 * (OkHttp refuses a blank name): the failure is counted and handed to the trigger, and nothing reaches the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void refreshIsNeverDueAndRunByHandReportsTheBlankHeadersFailure() throws Exception {
        StandInServer server = WithdrawActivityTest.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The network check asks for the connectivity service by its hidden name (blank here).
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(ConnectivityManager.class));
        DeviceIdProvider provider = new DeviceIdProvider(app);
        assertFalse(provider.isDue());

        List<Integer> results = new ArrayList<>();
        int failures = RequestStats.failures;
        provider.request(new BaseActivity.UpdateRequest(results::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(-1), results);
        assertEquals(failures + 1, RequestStats.failures);
        assertFalse(provider.requested);
        assertNull(server.state.get("deviceIds"));
        server.stop();
    }
}
