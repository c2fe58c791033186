package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import core.sdk.ImageLoader.Callback2;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static class Result implements Callback2 {
        final CountDownLatch done = new CountDownLatch(1);
        Bitmap bitmap;
        String error;

        @Override
        public void onSuccess(Bitmap bitmap) {
            this.bitmap = bitmap;
            done.countDown();
        }

        @Override
        public void onError(String error) {
            this.error = error;
            done.countDown();
        }
    }

    /** A picture the server serves is fetched into the cache folder, decoded, kept in memory, and cleared. */
    @Test
    public void loadFetchesCachesAndClears() throws Exception {
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String url = server.address() + "/static/avatar.png";
        ImageLoader loader = new ImageLoader();

        Result result = new Result();
        loader.load(context, url, result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNotNull(result.error, result.bitmap);
        File cached = ImageLoader.getCacheFile(context, url);
        assertTrue(cached.length() > 0);
        assertEquals(result.bitmap, ImageLoader.getBitmapCache().get(url));

        loader.clear(context);
        assertFalse(cached.exists());
    }

    /** A view that has no size yet, before its first layout, still gets the picture. */
    @Test
    public void loadToAViewNotLaidOutShowsThePicture() throws Exception {
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String url = server.address() + "/static/avatar.png";
        ImageLoader.getBitmapCache().remove(url);
        ImageView view = new ImageView(context);

        new ImageLoader().loadTo(context, url, view);
        for (long end = System.currentTimeMillis() + 10_000; view.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }
}
