package app.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import base.common.info.privacy.ConsentState;

import app.splash.state.SplashFlags;
import app.sync.provider.SyncManager;
import app.ui.SplashActivity;

/** A later start waits for the config state or its timeout, then goes on to the home. */
@RunWith(RobolectricTestRunner.class)
public class SplashCloudWaitTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void laterStartWaitsForTheConfigStateOrItsTimeout() {
        ConsentState.setAgreed(true);
        SplashFlags.cloudWaitDone = false;

        // no config yet: the splash stays until the wait times out
        SplashActivity waiting = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waiting.waitingForCloud);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseLoader.CLOUD_POLL_MILLIS));
        assertFalse(waiting.waitingForCloud);
        assertFalse(SplashFlags.cloudWaitDone);
        idle();
        assertTrue(waiting.isFinishing());

        // the config has arrived: the wait ends on its first look
        SyncManager.update(Collections.singletonMap("k", "v"));
        SplashActivity ready = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ready.waitingForCloud);
        assertTrue(SplashFlags.cloudWaitDone);
        idle();
        assertTrue(ready.isFinishing());
    }
}
