package app.coin.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.analytics.Channels;
import app.dialog3.ViewIds;
import app.core.options.OptionsHolder;
import app.reward.task.state.DialogState;
import server.StandInServer;

/** The coin channel's requests reach /promotion/relation_task, and a success posts the refresh event. */
@RunWith(RobolectricTestRunner.class)
public class CoinChannelProviderTest {
    private StandInServer server;
    private final List<OptionsHolder> refreshes = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();

    @Subscribe
    public void onRefresh(OptionsHolder event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private Unit answer(SignRelationTaskBean bean) {
        answers.add(bean == null ? "none" : bean);
        return Unit.INSTANCE;
    }

    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void rewardAddsCoinsShowsThemAndRefreshes() throws Exception {
        server.state.put("coins", 100);
        ICoinChannel channel = Channels.getCoinChannel();
        assertTrue(channel instanceof CoinChannelProvider);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.showCountdown(activity, DialogState.REWARD, null, null, null);
        channel.requestReward("hour_9", 88, this::answer);
        awaitAnswer();

        SignRelationTaskBean bean = (SignRelationTaskBean) answers.get(0);
        int coins = bean.getPromotion().getIncentContents().get(0).getValue();
        assertEquals(88, coins);
        assertEquals(188, server.state.get("coins"));
        assertEquals(1, refreshes.size());

        channel.setCountdownProgress(coins);
        TextView counter = ((CoinChannelProvider) channel).countdownDialog.findViewById(ViewIds.counter);
        assertEquals("88", counter.getText().toString());
        channel.destroy();
    }

    @Test
    public void refusedWithdrawAnswersNothingAndDoesNotRefresh() throws Exception {
        server.state.put("coins", 10);
        Channels.getCoinChannel().requestWithdraw(5.0, "task", "name", "account", "alipay", 1, "link", this::answer);
        awaitAnswer();

        assertEquals("none", answers.get(0));
        assertEquals(10, server.state.get("coins"));
        assertTrue(refreshes.isEmpty());
        assertNull(server.state.get("withdrawn"));
    }
}
