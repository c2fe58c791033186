package app.init2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.CrashAppConfig;
import app.crash.CrashHandler;

/** The start's crash set-up: Bugly comes up, and the crash handler wraps the handler Bugly put in. */
@RunWith(RobolectricTestRunner.class)
public class CrashInitTest {
    final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        CrashHandler.initialized = false;
        CrashHandler.instance = null;
    }

    @Test
    public void buglyHandlerIsWrappedByTheCrashHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler.install(new CrashAppConfig(app));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

        CrashInit.setup.initBasic(app);
        CrashInit.setup.init(app);

        assertTrue(CrashInit.isEnabled());
        Thread.UncaughtExceptionHandler after = Thread.getDefaultUncaughtExceptionHandler();
        assertNotSame(before, after);
        assertTrue(after.getClass().getName(), after.getClass().getName().startsWith("app.crash2.CrashHandlers"));
        // The wrapper hands on to the handler Bugly installed.
        Field wrapped = after.getClass().getDeclaredField("val$handler");
        wrapped.setAccessible(true);
        assertTrue(wrapped.get(after).getClass().getName().startsWith("com.tencent.bugly."));
    }
}
