package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.common.base.module.StringResIds;
import com.common.base.module.ViewResIds;
import com.elrivel.app.walk.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.coin.ui.CoinTaskFragment;
import app.external.channel.ChannelManager;
import server.StandInServer;

/** The earn home: four tabs from the channels, a tap switches the page, back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StandInServer server;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = WithdrawActivityTest.startServer();
    }

    @After
    public void tearDown() {
        // Destroyed, the home leaves the event bus: later tests' refresh events don't reach it.
        controller.destroy();
        server.stop();
    }

    @Test
    public void fourTabsSwitchAndBackTwiceLeaves() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TabBarView tabs = home.findViewById(ViewResIds.resIdTabLayout);
        assertEquals(4, tabs.getChildCount());
        Fragment shown = home.pagerAdapter.getCurrentFragment();
        assertTrue(shown instanceof HomeFragment);

        for (int tab = 1; tab < 4; tab++) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = home.pagerAdapter.getCurrentFragment();
            assertEquals(tab, tabs.getCurrentItem());
            assertTrue(page.isAdded() && !page.isHidden());
            assertTrue(shown.isHidden());
            if (tab == 1) {
                assertTrue(page instanceof CoinTaskFragment);
            }
            shown = page;
        }

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(StringResIds.backPressTip), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTabThatTheChannelHoldsOpensMarkedOnTheBar() {
        ChannelManager.INSTANCE.setActiveIndex(2);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.pagerAdapter.currentIndex);
        assertEquals(2, ((TabBarView) home.findViewById(ViewResIds.resIdTabLayout)).getCurrentItem());
    }
}
