package app.coin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.Channels;
import app.dialog4.CountdownDialog;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The coin tasks page: the hourly tasks and the coins from the server; a tap opens the task's countdown. */
@RunWith(RobolectricTestRunner.class)
public class CoinTaskFragmentTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTheServersTasksAndATapOpensTheCountdown() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 500);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The grid asks for the window service by a hidden name, which comes back blank: the host answers it.
        WindowManager windows = activity.getSystemService(WindowManager.class);
        ShadowContextImpl host = Shadow.extract(activity.getBaseContext());
        host.setSystemService("", windows);

        CoinTaskFragment page = (CoinTaskFragment) Channels.getMakeMoneyChannel().getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        while (page.taskRecycler.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, page.taskRecycler.getAdapter().getItemCount());
        assertTrue(page.coinText.getText().toString().contains("500"));

        page.taskRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.taskRecycler.layout(0, 0, 1080, 1920);
        page.taskRecycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
