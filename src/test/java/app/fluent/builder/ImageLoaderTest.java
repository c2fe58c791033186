package app.fluent.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A picture the server names loads into an image view through the app's Glide wrapper. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void avatarFromTheServerShowsInTheView() throws Exception {
        server = StandInServer.start();
        ImageView avatar = avatarView();

        ImageLoader.load(avatar, server.address() + "/static/avatar.png");

        Drawable shown = pictureShownIn(avatar);
        assertNotNull(shown);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(48, Math.max(bitmap.getWidth(), bitmap.getHeight()));
    }

    @Test
    public void aRequestWithAPlaceholderStillLoadsItsPicture() throws Exception {
        server = StandInServer.start();
        ImageView avatar = avatarView();

        ImageLoader.LoadRequest request = new ImageLoader.LoadRequest(server.address() + "/static/avatar.png").into(avatar);
        request.placeholder = new ColorDrawable(Color.GRAY);
        request.start();

        assertTrue(pictureShownIn(avatar) instanceof BitmapDrawable);
    }

    /** A 48 x 48 image view, laid out in an activity. */
    private static ImageView avatarView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView avatar = new ImageView(activity);
        activity.setContentView(avatar, new FrameLayout.LayoutParams(48, 48));
        shadowOf(Looper.getMainLooper()).idle();
        return avatar;
    }

    /** What the view shows once a picture arrived (the last layer of a cross-fade), within 10 s. */
    private static Drawable pictureShownIn(ImageView avatar) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!(avatar.getDrawable() instanceof TransitionDrawable || avatar.getDrawable() instanceof BitmapDrawable)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Drawable shown = avatar.getDrawable();
        return shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown;
    }
}
