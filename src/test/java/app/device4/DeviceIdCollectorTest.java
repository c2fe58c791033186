package app.device4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The per-slot device ids: none without the phone-state permission, one a slot with it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdCollectorTest {
    @Test
    public void idsOfBothSlotsOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setDeviceId(0, "860000000000011");
        shadowOf(telephony).setDeviceId(1, "860000000000029");

        assertTrue(DeviceIdCollector.getDeviceIds(app).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(Arrays.asList("860000000000011", "860000000000029"), DeviceIdCollector.getDeviceIds(app));
    }
}
