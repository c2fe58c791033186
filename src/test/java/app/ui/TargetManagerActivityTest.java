package app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds2;

/** Target manager: opens the settings page in its frame and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class TargetManagerActivityTest {
    @Test
    public void showsTheSettingsAndClosesOnBack() {
        TargetManagerActivity target = Robolectric.buildActivity(TargetManagerActivity.class).setup().get();
        assertNotNull(target.findViewById(ViewIds2.flFragmentContent).findViewById(ViewIds2.switchPush));
        target.onBackPressed();
        assertTrue(target.isFinishing());
    }
}
