package app.init2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crash.CrashHandler;

/** The start's crash set-up: the crash handler and Bugly come up, and the crash handler's wrapper is the default handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashInitTest {

    @Test
    public void startInstallsTheCrashHandlingChain() {
        assertTrue(CrashInit.isEnabled());
        assertNotNull(CrashHandler.instance);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // Each start wraps whichever handler stands (Bugly's in the process's first start).
        assertTrue(installed.getClass().getName(), installed.getClass().getName().startsWith("app.crash2.CrashHandlers"));
    }
}
