package ads.reward.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.Channels;
import app.coin.channel.CoinChannelProvider;
import app.coin.view.ViewResIds;
import app.reward.task.AppCacheManager;
import kotlin.Unit;

/** The reward ad dialog a coin task opens: the countdown runs out, the ad is watched, the reward reaches the task. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdDialogTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppCacheManager.INSTANCE.setLeftCount(50);
        AdDialogHelper.INSTANCE.destroy();
    }

    private RewardAdDialog open() {
        AdDialogHelper.INSTANCE.showRewardDialog(activity, 0,
                (coin, type) -> { calls.add("reward " + coin + " " + type); return Unit.INSTANCE; },
                () -> { calls.add("record shown"); return Unit.INSTANCE; },
                () -> { calls.add("closed"); return Unit.INSTANCE; });
        return (RewardAdDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchedAdHandsTheRewardOnAndOpensTheRecord() {
        RewardAdDialog dialog = open();
        View skip = dialog.findViewById(ViewResIds.skipButton);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, dialog.findViewById(ViewResIds.countdownText).getVisibility());

        // The reward slot's name is a blank hidden string, so no video shows here: the ad's close
        // callback hands the dialog its price and slot as a watched ad does.
        RewardAdDialog.finishDialog(dialog, false, 30.0, "coin");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("reward 30.0 coin", "record shown"), calls);
        assertFalse(dialog.isShowing());
        assertTrue(((CoinChannelProvider) Channels.getCoinChannel()).fileRecord.isShowing());
    }

    @Test
    public void skipClosesWithoutReward() {
        RewardAdDialog dialog = open();
        dialog.findViewById(ViewResIds.skipButton).performClick();
        assertEquals(List.of("closed"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressGrowsWithTheWatchedAdsUpToFive() {
        AppCacheManager.INSTANCE.setLeftCount(47);
        assertEquals("92%", progressOf(open()));
        AppCacheManager.INSTANCE.setLeftCount(40);
        assertEquals("100%", progressOf(open()));
        AppCacheManager.INSTANCE.setLeftCount(60);
        assertEquals("80%", progressOf(open()));
    }

    private static String progressOf(RewardAdDialog dialog) {
        return ((TextView) dialog.findViewById(ViewResIds.progressText)).getText().toString();
    }
}
