package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.crashrecovery.service.CrashRecoveryService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.bridge.Strings;
import app.config.CrashAppConfig;
import app.crash.core.BaseCrashHandler.CrashResult;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** A crash leaves its report on disk; the next start uploads it to the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    StandInServer server;

    @Before
    public void setUp() {
        // The crash handler is started once a process; each test here is a new start. The app's own start
        // (a JVM's first app installs the handler) finishes first, then its prefs are forgotten: their keys
        // are hidden strings, all blank here, so a second start on the same prefs reads a long as a string.
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().getSharedPreferences(Strings.get(""), Context.MODE_PRIVATE).edit().clear().commit();
        CrashHandler.initialized = false;
        CrashHandler.instance = null;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        CrashHandler.initialized = false;
        CrashHandler.instance = null;
    }

    @Test
    public void crashIsStoredAndUploadedOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = WithdrawActivityTest.startServer();

        // First start, then a crash.
        CrashHandler.install(new CrashAppConfig(app));
        shadowOf(Looper.getMainLooper()).idle();
        // A crash within 10 s of the start only kills the process; this one comes later.
        PrefsHelper.saveTimestamp(app, System.currentTimeMillis() - 11000);
        CrashResult result = CrashHandler.instance.handleCrash(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(CrashResult.DELAYED_KILL, result);
        Intent crash = shadowOf(app).getNextStartedService();
        assertEquals(CrashRecoveryService.class.getName(), crash.getComponent().getClassName());
        Robolectric.buildService(CrashRecoveryService.class, crash).create().startCommand(0, 1);
        List<File> stored = FileCleaner.listCacheDirFiles(app);
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).length() > 0);

        // Next start: its recovery check (which the start schedules once the version was seen)
        // starts the service, which uploads the stored report. (With the hidden prefs keys all
        // blank here, the start's own version check can't read its entry, so the check is run directly.)
        new CrashRecoveryManager(app, new CrashAppConfig(app)).checkRecoveryState();
        Intent recovery = shadowOf(app).getNextStartedService();
        assertNotNull(recovery);
        CrashRecoveryService service = Robolectric.buildService(CrashRecoveryService.class, recovery).create().get();
        service.onStartCommand(recovery, 0, 2);
        service.worker.join(10000);

        assertEquals(1, ((List<?>) server.state.get("crashReports")).size());
        assertTrue(FileCleaner.listCacheDirFiles(app).isEmpty());
    }
}
