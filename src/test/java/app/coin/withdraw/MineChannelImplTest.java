package app.coin.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.weldeza.bridge.mine.IMineChannel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.Channels;
import app.net.model.DbRecord;
import app.ui.WithdrawActivityTest;
import kotlin.Unit;
import server.StandInServer;

/**
 * The mine channel: a signed-in user with a WeChat-bound account withdraws a tier; the channel checks
 * the account on the server and sends the withdrawal, which the server records.
 */
@RunWith(RobolectricTestRunner.class)
public class MineChannelImplTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** A WeChat-bound account on the server, and its sign-in record kept as the account SDK keeps it. */
    public static void signIn(StandInServer server) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", "100001");
        account.put("nickName", "user100001");
        account.put("openId", "wx100001");
        account.put("token", "t-1");
        server.state.put("account", account);
        DbRecord record = new DbRecord();
        record.userId = "100001";
        record.token = "t-1";
        record.state = 4;
        record.save(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withdrawsForASignedInUser() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 10_000);
        Context context = RuntimeEnvironment.getApplication();
        IMineChannel channel = Channels.getMineChannel();
        assertTrue(channel instanceof MineChannelImpl);
        assertFalse(channel.isLoggedIn());

        signIn(server);
        assertTrue(channel.isLoggedIn());

        Boolean[] result = new Boolean[1];
        channel.request(context, 1, 0, 0.3, "", ok -> {
            result[0] = ok;
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        List<Map<String, Object>> withdrawals = (List<Map<String, Object>>) server.state.get("wallet.withdrawals");
        assertEquals(1, withdrawals.size());
        assertEquals(30, withdrawals.get(0).get("amount"));
        assertEquals(7_000, server.state.get("coins"));
    }
}
