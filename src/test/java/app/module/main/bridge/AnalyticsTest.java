package app.module.main.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.patch.loader.TinkerLoader;
import app.splash.ViewIds;
import app.ui.SplashActivity;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The start-up sequence: the Application attaches it, agreeing to the terms runs it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void agreeingRunsThePatchEngineStepAndTheStartUp() throws Exception {
        StandInServer server = WithdrawActivityTest.startServer();
        Analytics.initStarted = false;
        Analytics.initialized = false;

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(Analytics.initStarted);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.viewMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(TinkerLoader.isInstalled());
        assertTrue(Analytics.isInitialized());
        server.stop();
    }
}
