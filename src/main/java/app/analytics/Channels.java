/*
 * Central access point for the feature channels: each getter reads a Lazy field whose initialiser
 * is one of the numbered lambda classes, and those lambdas fetch the implementation from ARouter
 * by interface class. The first getValue on a field runs that lookup, and later calls return the
 * stored object. LazyKt.lazy uses its synchronized mode, so concurrent first calls on one field do
 * not each store a different instance. The fields share no state with one another.
 */
package app.analytics;

import com.weldeza.bridge.ads.IAdsChannel;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.external.IExternalChannel;
import com.weldeza.bridge.home.IHomeChannel;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;
import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.phrase.IPhraseChannel;
import com.weldeza.bridge.splash.ISplashChannel;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;
import com.weldeza.bridge.wp.IWPChannel;

import kotlin.Lazy;
import kotlin.LazyKt;

// Each channel is looked up through the router on first use and cached afterwards.
public final class Channels {
    /**
     * Field order has no effect, because no lookup runs while the class initialises, only on the
     * first getValue of each field.
     */
    public static final Lazy wpChannelLazy = LazyKt.lazy(Channels$9.INSTANCE);
    public static final Lazy stepCounterChannelLazy = LazyKt.lazy(Channels$2.INSTANCE);
    public static final Lazy mineChannelLazy = LazyKt.lazy(Channels$7.INSTANCE);
    public static final Lazy splashChannelLazy = LazyKt.lazy(Channels$10.INSTANCE);
    public static final Lazy coinChannelLazy = LazyKt.lazy(Channels$1.INSTANCE);
    public static final Lazy homeChannelLazy = LazyKt.lazy(Channels$6.INSTANCE);
    public static final Lazy makeMoneyChannelLazy = LazyKt.lazy(Channels$5.INSTANCE);
    public static final Lazy adsChannelLazy = LazyKt.lazy(Channels$4.INSTANCE);
    public static final Lazy phraseChannelLazy = LazyKt.lazy(Channels$8.INSTANCE);
    public static final Lazy externalChannelLazy = LazyKt.lazy(Channels$3.INSTANCE);

    /**
     * If the router has no coin provider, the initialiser's NullPointerException propagates from
     * here. Because Lazy stores nothing on failure, the next call tries the lookup again.
     */
    public static final ICoinChannel getCoinChannel() {
        return (ICoinChannel) coinChannelLazy.getValue();
    }

    /**
     * The Lazy fields are declared raw, so each getter casts getValue to the interface that its
     * initialiser returns.
     */
    public static final IStepCounterChannel getStepCounterChannel() {
        return (IStepCounterChannel) stepCounterChannelLazy.getValue();
    }

    public static final IExternalChannel getExternalChannel() {
        return (IExternalChannel) externalChannelLazy.getValue();
    }

    public static final IAdsChannel getAdsChannel() {
        return (IAdsChannel) adsChannelLazy.getValue();
    }

    public static final IMakeMoneyChannel getMakeMoneyChannel() {
        return (IMakeMoneyChannel) makeMoneyChannelLazy.getValue();
    }

    public static final IHomeChannel getHomeChannel() {
        return (IHomeChannel) homeChannelLazy.getValue();
    }

    public static final IMineChannel getMineChannel() {
        return (IMineChannel) mineChannelLazy.getValue();
    }

    public static final IPhraseChannel getPhraseChannel() {
        return (IPhraseChannel) phraseChannelLazy.getValue();
    }

    public static final IWPChannel getWPChannel() {
        return (IWPChannel) wpChannelLazy.getValue();
    }

    public static final ISplashChannel getSplashChannel() {
        return (ISplashChannel) splashChannelLazy.getValue();
    }
}
