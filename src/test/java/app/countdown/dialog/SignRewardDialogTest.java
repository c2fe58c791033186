package app.countdown.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.Channels;
import app.coin.channel.CoinChannelProvider;
import app.dialog3.ViewIds;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The daily sign reward: once the ad is watched, the reward is claimed, the coins added and shown. */
@RunWith(RobolectricTestRunner.class)
public class SignRewardDialogTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = WithdrawActivityTest.startServer();
    }

    @After
    public void tearDown() {
        Channels.getCoinChannel().destroy();
        server.stop();
    }

    @Test
    public void watchedAdClaimsTheRewardAndAddsCoins() throws Exception {
        server.state.put("coins", 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Channels.getCoinChannel().showSignReward(activity, null);
        SignRewardDialog dialog = (SignRewardDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.watchAdButton).performClick();
        assertTrue(!dialog.findViewById(ViewIds.watchAdButton).isEnabled());

        // The reward video's slot name is a blank hidden string, so no ad shows here: the ad side's
        // close callback (price, slot) is fired as the watched ad fires it.
        new SignRewardDialog$1(true, dialog).onSuccess("30", "coin");
        long end = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(35, server.state.get("coins"));
        assertFalse(dialog.isShowing());
        TextView counter = ((CoinChannelProvider) Channels.getCoinChannel()).countdownDialog.findViewById(ViewIds.counter);
        assertEquals("30", counter.getText().toString());
    }

}
