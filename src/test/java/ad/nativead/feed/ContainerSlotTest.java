package ad.nativead.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.card.NativeAdCardView;
import app.makemoney.config.ViewIds;
import app.module.ads.core.AdsTask;
import app.overlay.ViewManager;

/** Slots that show in the app's container: the banner and the native ad appear once loaded. */
@RunWith(RobolectricTestRunner.class)
public class ContainerSlotTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdsTask.INSTANCE.start(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerAndNativeAdShowInTheirContainer() {
        ViewManager.INSTANCE.create(false, activity, "banner", "unit", 5, container, true, false, null, 0).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof LinearLayout);

        container.removeAllViews();
        NativeAdController nativeSlot = (NativeAdController) ViewManager.INSTANCE.create(false, activity, "native", "unit", 7, container, true, false, null, 0);
        nativeSlot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdCardView card = (NativeAdCardView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) card.findViewById(ViewIds.title)).getText().toString());
        assertTrue(nativeSlot.currentAdView == card);
        nativeSlot.destroy();
        assertEquals(0, container.getChildCount());
    }
}
