package app.reward.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldeza.bridge.home.IHomeChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.analytics.Channels;
import app.reward.task.AppCacheManager;

/** The home channel as the other modules reach it: its refresh gate and its refusal when no draw is left. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelImplTest {

    @Test
    public void refreshesAfterFiveDrawsAndRefusesWithoutChances() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IHomeChannel home = Channels.getHomeChannel();
        int left = AppCacheManager.INSTANCE.getLeftCount();
        try {
            AppCacheManager.INSTANCE.setLeftCount(46);
            assertFalse(home.needRefresh());
            assertTrue(home.canOpen(activity));
            assertNull(ShadowToast.getLatestToast());
            AppCacheManager.INSTANCE.setLeftCount(45);
            assertTrue(home.needRefresh());
            AppCacheManager.INSTANCE.setLeftCount(0);
            assertFalse(home.canOpen(activity));
            assertNotNull(ShadowToast.getLatestToast());
        } finally {
            AppCacheManager.INSTANCE.setLeftCount(left);
        }
    }
}
