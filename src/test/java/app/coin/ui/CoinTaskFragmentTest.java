package app.coin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.base.module.ViewResIds;

import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.Channels;
import app.coin.channel.CoinChannelProvider;
import app.reward.task.CountdownItem;
import app.core.base2.BaseOptions;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.dialog3.ViewIds;
import app.dialog4.CountdownDialog;
import app.ui.HomeActivity;
import app.ui.TabBarView;
import app.ui.WithdrawActivityTest;
import app.coin.withdraw.MineChannelImplTest;
import server.StandInServer;

/**
 * The coin tasks page: the hourly tasks and the coins from the server; a signed-in user's tap runs the
 * task's countdown, the reward ad and the reward request, which adds the reward to the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTaskFragmentTest {
    private StandInServer server;
    private ActivityController<HomeActivity> controller;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // The server's hourly tasks run from the current hour to midnight: the test's clock reads eight o'clock.
        int offset = 8 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((offset < -12 ? offset + 24 : offset) * 3600000, "test"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        controller.destroy();
        Channels.getCoinChannel().destroy();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTheServersTasksAndATapsWatchedAdAddsItsReward() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 500);
        MineChannelImplTest.signIn(server);
        CoinTaskFragment page = openPage();
        assertEquals(8, page.taskRecycler.getAdapter().getItemCount());
        assertTrue(page.coinText.getText().toString().contains("500"));

        // A signed-in user (the session the app's sign-in keeps) taps the first task: its countdown.
        page.taskRecycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CountdownDialog countdown = (CountdownDialog) ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        countdown.findViewById(ViewIds.cancelImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // The reward video's slot name is a blank hidden string, so no ad shows here: the page's ad
        // callback (price, slot) is fired as the watched ad fires it.
        String task = ((CountdownItem) page.taskAdapter.getItem(0)).getTaskName();
        adCallbackOf(page, countdown, task).onSuccess("30", "coin");
        long end = System.currentTimeMillis() + 10_000;
        while (!Integer.valueOf(530).equals(server.state.get("coins")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(530, server.state.get("coins"));
        // the loading shown while the ad loaded has closed with the watched ad
        assertFalse(page.loadingDialog.isShowing());
        assertTrue(((CoinChannelProvider) Channels.getCoinChannel()).countdownDialog.isShowing());

        // The reward's refresh event reaches the home, which loads the user's coins again into the page.
        end = System.currentTimeMillis() + 10_000;
        while (!page.coinText.getText().toString().contains("530") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.coinText.getText().toString().contains("530"));
    }

    @Test
    public void aTaskPastItsCountdownOffersItsRewardAndARecycledRowDropsTheHighlight() throws Exception {
        server = WithdrawActivityTest.startServer();
        CoinTaskFragment page = openPage();

        // The second task waits for the next hour, so its title is highlighted; its row bound again to
        // the first task shows the title as the first row does.
        BaseViewHolder row = (BaseViewHolder) page.taskRecycler.getChildViewHolder(page.taskRecycler.getChildAt(1));
        page.taskAdapter.convert(row, (CountdownItem) page.taskAdapter.getItem(0));
        assertEquals(titleColor(page.taskRecycler.getChildAt(0)), titleColor(page.taskRecycler.getChildAt(1)));

        // Once the page has counted past the second task's wait, a tap on it offers the reward.
        page.elapsedMillis = ((CountdownItem) page.taskAdapter.getItem(1)).getWaitSeconds() * 1000L + 1000L;
        page.taskRecycler.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);

        // The page's view destroyed: its hourly timer stops with it.
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(page.timerRunning);
    }

    private static int titleColor(View row) {
        return ((TextView) row.findViewById(app.coin.ui.ViewIds.titleView)).getCurrentTextColor();
    }

    private CoinTaskFragment openPage() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The grid asks for the window service by a hidden name, which comes back blank: the host answers it.
        WindowManager windows = home.getSystemService(WindowManager.class);
        ShadowContextImpl host = Shadow.extract(home.getBaseContext());
        host.setSystemService("", windows);

        // The tasks page is the home's second tab.
        ((TabBarView) home.findViewById(ViewResIds.resIdTabLayout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CoinTaskFragment page = (CoinTaskFragment) home.pagerAdapter.getCurrentFragment();
        long end = System.currentTimeMillis() + 10_000;
        while (page.taskRecycler.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        page.taskRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.taskRecycler.layout(0, 0, 1080, 1920);
        return page;
    }

    /** The ad callback showRewardDialog hands the ads channel (an anonymous class of the page). */
    private static BaseOptions adCallbackOf(CoinTaskFragment page, Dialog dialog, String task) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> type = Class.forName(CoinTaskFragment.class.getName() + "$" + i);
            if (!BaseOptions.class.isAssignableFrom(type)) {
                continue;
            }
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Class<?>[] parameters = constructor.getParameterTypes();
            Object[] args = new Object[parameters.length];
            for (int p = 0; p < parameters.length; p++) {
                args[p] = parameters[p] == CoinTaskFragment.class ? page
                        : parameters[p] == Dialog.class ? dialog
                        : parameters[p] == Context.class ? page.requireContext()
                        : parameters[p] == String.class ? task : null;
            }
            constructor.setAccessible(true);
            return (BaseOptions) constructor.newInstance(args);
        }
    }
}
