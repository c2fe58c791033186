package app.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ForegroundNotificationServiceTest {

    @Before
    public void setUp() {
        MediaIndex.instance = null;
        PackageInfoReader.instance = null;
    }

    @Test
    public void serviceLeavesTheForegroundAndStopsWhenNoDownloadIsLeft() {
        ForegroundNotificationService service = Robolectric.buildService(ForegroundNotificationService.class, new Intent())
                .create().startCommand(0, 1).get();

        ShadowService shadow = shadowOf(service);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }
}
