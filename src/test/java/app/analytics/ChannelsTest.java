package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.channel.AdsChannel;
import app.channel.WPChannelProvider;
import app.coin.channel.CoinChannelProvider;
import app.coin.withdraw.MineChannelImpl;
import app.external.channel.ExternalChannelImpl;
import app.makemoney.channel.MakeMoneyChannel;
import app.phrase.PhraseChannelProvider;
import app.reward.home.HomeChannelImpl;
import app.splash.SettingsHolder;
import app.splash.channel.SplashChannel;
import app.stepcounter.StepCounterChannel;

/**
 * Each channel finds its provider by its interface, and a call through it reaches the provider.
 * (The calls through the other nine are in their pages' and providers' tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Test
    public void channelsReachTheirProviders() {
        assertTrue(Channels.getCoinChannel() instanceof CoinChannelProvider);
        assertTrue(Channels.getStepCounterChannel() instanceof StepCounterChannel);
        assertTrue(Channels.getExternalChannel() instanceof ExternalChannelImpl);
        assertTrue(Channels.getAdsChannel() instanceof AdsChannel);
        assertTrue(Channels.getMakeMoneyChannel() instanceof MakeMoneyChannel);
        assertTrue(Channels.getHomeChannel() instanceof HomeChannelImpl);
        assertTrue(Channels.getMineChannel() instanceof MineChannelImpl);
        assertTrue(Channels.getPhraseChannel() instanceof PhraseChannelProvider);
        assertTrue(Channels.getWPChannel() instanceof WPChannelProvider);
        assertTrue(Channels.getSplashChannel() instanceof SplashChannel);

        assertFalse(Channels.getSplashChannel().isPrivacyShown());
        SettingsHolder.INSTANCE.setEnabled(true);
        assertTrue(Channels.getSplashChannel().isPrivacyShown());
    }
}
