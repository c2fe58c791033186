package ad.nativead.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base2.BaseOptions;
import app.info.AppUtils;
import app.module.ads.core.AdsTask;
import app.overlay.ViewManager;
import app.sdk.ad.core.splash.ApiException;

/** Full-screen slots as ViewManager creates them: a reward video rewards when watched, a splash ends. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenSlotTest {
    private final List<String> calls = new ArrayList<>();
    private final BaseOptions options = new BaseOptions() {
        @Override
        public void unlock() {
            calls.add("loaded");
        }

        @Override
        public void clear() {
            calls.add("rewarded");
        }

        @Override
        public void lock() {
            calls.add("failed");
        }

        @Override
        public void onSuccess(String price, String slot) {
            calls.add("closed");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication(), 1, "1.0", false, "", 34, 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsTask.INSTANCE.start(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoRewardsWhenWatchedAndNotWhenSkipped() {
        AdSlot slot = ViewManager.INSTANCE.create(false, activity, "reward", "unit", 4, null, true, false, options, 0);
        slot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), calls);
        click("Close");
        assertEquals(List.of("loaded", "rewarded", "closed"), calls);
        assertTrue(find(content(), "Close") == null);

        calls.clear();
        slot.setActivity(activity);
        slot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        click("Skip");
        assertEquals(List.of("loaded", "closed"), calls);
    }

    @Test
    public void fullVideoLoadsAgainAfterItWasShown() {
        AdSlot slot = ViewManager.INSTANCE.create(false, activity, "video", "unit", 8, null, true, false, options, 0);
        slot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        click("Close");

        calls.clear();
        slot.setActivity(activity);
        slot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), calls);
        assertTrue(find(content(), "Close") != null);
    }

    @Test
    public void splashShowsInItsContainerAndEnds() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ApiException splash = (ApiException) ViewManager.INSTANCE.create(false, activity, "splash", "unit", 1, container, true, false, options, 0);
        splash.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(container, "Ad") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(splash.splashAd);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private void click(String label) {
        View button = find(content(), label);
        assertTrue(label, button != null);
        button.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showingASlotAgainKeepsTheCallersCloseFlag() {
        AdSlot slot = ViewManager.INSTANCE.create(false, activity, "reward", "unit", 4, null, true, false, options, 0);
        ViewManager.INSTANCE.show(activity, "reward", null, false, false, 0, options);
        assertFalse(slot.allowClose);
    }
}
