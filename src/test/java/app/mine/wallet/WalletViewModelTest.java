package app.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.cache.store.CacheProvider;
import app.promotion.model.Outcome;
import app.reward.task.AppCacheManager;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The wallet's view model loads the balance and today's tiers from the server. */
@RunWith(RobolectricTestRunner.class)
public class WalletViewModelTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loadsBalanceAndTiersFromTheServer() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 12000);
        WalletViewModel model = CacheProvider.INSTANCE.createConfig(RuntimeEnvironment.getApplication())
                .create(WalletViewModel.class);

        model.loadRedPackageData();
        long end = System.currentTimeMillis() + 10_000;
        while (!(model.getWalletState().getValue() instanceof Outcome.Success) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(model.getWalletState().getValue() instanceof Outcome.Success);
        WithdrawEntity wallet = (WithdrawEntity) ((Outcome.Success<?>) model.getWalletState().getValue()).getData();
        assertEquals("12000", wallet.getPanels().get(0).getValue());
        assertEquals("120", wallet.getPanels().get(1).getValue());
        assertEquals(10000, wallet.getStatus().getRate());
        assertEquals(4, wallet.getStatus().getWithdrawInfo().getDaily().size());
        assertEquals("1.20", AppCacheManager.INSTANCE.getRatioDecimal().toPlainString());
    }
}
