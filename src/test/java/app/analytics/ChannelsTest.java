package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.splash.SettingsHolder;
import app.splash.channel.SplashChannel;
import app.stepcounter.StepCounterChannel;

/** Each channel finds its provider by its interface, and a call through it reaches the provider. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Test
    public void channelsReachTheirProviders() {
        assertTrue(Channels.getSplashChannel() instanceof SplashChannel);
        assertTrue(Channels.getStepCounterChannel() instanceof StepCounterChannel);

        assertFalse(Channels.getSplashChannel().isPrivacyShown());
        SettingsHolder.INSTANCE.setEnabled(true);
        assertTrue(Channels.getSplashChannel().isPrivacyShown());
    }
}
