package app.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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
        AppBootstrap.setResolver(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void offeredPatchIsFetchedCheckedAndHandedToTinker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        server.route("/patch/1", (req, s) -> "patch-1");
        String url = server.address() + "/patch/1";
        File served = File.createTempFile("served", null);
        assertTrue(PatchDownloader.fetch(url, served));
        String md5 = TextDecoder.digest(served);
        // The app's config: the patch url and its md5 (with the hidden keys alike, asked in turn).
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
        TinkerLoader.install(like);

        PatchManager.getInstance().applyPatch();

        File patch = new File(PatchManager.getPatchDir(app), TextDecoder.decode(url));
        // Tinker's patch service is started on the fetched file.
        String patched = null;
        for (int i = 0; i < 100 && patched == null; i++) {
            Thread.sleep(100);
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null && patched == null) {
                patched = started.getStringExtra("patch_path_extra");
            }
        }
        assertEquals(patch.getAbsolutePath(), patched);
        assertEquals(md5, TextDecoder.digest(patch));
    }
}
