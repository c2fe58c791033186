package app.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import app.android.util.TextDecoder;
import app.bootstrap.AppBootstrap;
import app.info.AppUtils;
import app.patch.loader.TinkerLoader;
import server.StandInServer;

/** A patch the server offers is fetched, checked against its md5 and handed to Tinker to apply. */
@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {
    StandInServer server;

    @After
    public void tearDown() {
        // The manager is one for the process: the next test's start checks again.
        PatchManager.getInstance().lastCheckTime = 0;
        AppBootstrap.setResolver(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void offeredPatchIsFetchedCheckedAndHandedToTinker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = serve();
        File served = File.createTempFile("served", null);
        assertTrue(PatchDownloader.fetch(url, served));
        String md5 = TextDecoder.digest(served);

        start(app, url, md5);

        File patch = new File(PatchManager.getPatchDir(app), TextDecoder.decode(url));
        assertEquals(patch.getAbsolutePath(), awaitPatchService(app));
        assertEquals(md5, TextDecoder.digest(patch));
    }

    @Test
    public void patchWithAnotherMd5IsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = serve();

        start(app, url, "0123456789abcdef0123456789abcdef");

        assertNull(awaitPatchService(app));
        assertEquals(1, server.state.get("fetches"));
        assertFalse(new File(PatchManager.getPatchDir(app), TextDecoder.decode(url)).exists());
    }

    String serve() throws Exception {
        server = StandInServer.start();
        server.route("/patch/1", (req, s) -> {
            s.state.merge("fetches", 1, (a, b) -> (Integer) a + (Integer) b);
            return "patch-1";
        });
        return server.address() + "/patch/1";
    }

    /** The start's two steps, with the app's config offering the patch at url with md5. */
    static void start(Application app, String url, String md5) throws ReflectiveOperationException {
        // With the hidden keys alike, the url and the md5 are asked for in turn.
        AppBootstrap.setResolver(new AppBootstrap.Resolver() {
            int calls;

            @Override
            public void dispatch(AppUtils.StringCallback callback, String... args) {
            }

            @Override
            public String getString(String key, String defaultValue) {
                return defaultValue;
            }

            @Override
            public synchronized String getAssetProperty(String fileName, String key, String defaultValue) {
                return calls++ % 2 == 0 ? url : md5;
            }
        });
        // What Tinker's loader hands a fresh install: no patch yet.
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        ApplicationLike like = new DefaultApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult);
        // Tinker and the manager are one for the process: a start-up that ran in an earlier test
        // installed Tinker there and made its check.
        PatchManager.getInstance().lastCheckTime = 0;
        for (String name : new String[] {"sInstance", "sInstalled"}) {
            Field field = Tinker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("sInstalled") ? (Object) false : null);
        }
        TinkerLoader.install(like);
        // Its check runs 5 s after the load.
        TinkerLoader.load();
    }

    /** The patch file Tinker's patch service was started on, or null after 100 s of the app's time. */
    static String awaitPatchService(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                String path = started.getStringExtra("patch_path_extra");
                if (path != null) {
                    return path;
                }
            }
        }
        return null;
    }
}
