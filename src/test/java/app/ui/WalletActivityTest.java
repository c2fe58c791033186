package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.analytics.Channels;
import app.coin.task.dialog.ConfirmDialog;
import app.coin.task.dialog.LoadingDialog;
import app.mine.wallet.RewardDialogCallback;
import app.mine.wallet.WithdrawFragment;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;
import app.coin.withdraw.MineChannelImplTest;
import server.StandInServer;

/**
 * The wallet: the balance comes from the server; a tier above the money opens the earn dialog, one
 * within it runs the withdraw flow to a withdrawal the server records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheBalanceAndWithdrawsATier() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 12_000);
        MineChannelImplTest.signIn(server);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView coins = activity.findViewById(ViewIds.TV_COIN);
        waitFor(() -> "12000".contentEquals(coins.getText()));
        assertEquals("12000", coins.getText().toString());
        RecyclerView tiers = activity.findViewById(ViewIds.RECYCLER_VIEW);
        waitFor(() -> tiers.getAdapter().getItemCount() == 4);
        tiers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tiers.layout(0, 0, 480, 800);

        // 3 yuan is more than the 1.2 the coins are worth: the earn dialog
        tapTier(tiers, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // 0.3 yuan: the reward dialog, then the double-ad dialog; its ad's slot name is a blank hidden
        // string, so no video shows here and its close callback is fired as a watched ad fires it.
        tapTier(tiers, 0);
        Dialog rewardDialog = ShadowDialog.getLatestDialog();
        assertTrue(rewardDialog instanceof LoadingDialog);
        WithdrawFragment fragment = (WithdrawFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.contentContainer);
        new RewardDialogCallback(rewardDialog, fragment, 1, 30, 0.3).onSuccess("0", "");
        waitFor(() -> !((List<?>) server.state.getOrDefault("wallet.withdrawals", List.of())).isEmpty());

        List<Map<String, Object>> withdrawals = (List<Map<String, Object>>) server.state.get("wallet.withdrawals");
        assertEquals(1, withdrawals.size());
        assertEquals(30, withdrawals.get(0).get("amount"));
        assertEquals(9_000, server.state.get("coins"));

        // The task info the home loads fills the wallet's cache, and the page's labels follow it.
        Channels.getHomeChannel().fetchTaskInfo(null);
        waitFor(() -> "9000".contentEquals(coins.getText()));
        assertEquals("9000", coins.getText().toString());
    }

    @Test
    public void withoutCoinsATierTapOnlySaysSo() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 0);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView tiers = activity.findViewById(ViewIds.RECYCLER_VIEW);
        waitFor(() -> tiers.getAdapter().getItemCount() == 4);
        tiers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tiers.layout(0, 0, 480, 800);

        tapTier(tiers, 0);
        assertEquals(activity.getString(StringIds.NO_COIN), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void tapTier(RecyclerView tiers, int position) {
        tiers.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
