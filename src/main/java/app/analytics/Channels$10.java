/*
 * Zero-argument function that resolves the splash channel through ARouter by its interface class,
 * for use as a lazy initialiser.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.splash.ISplashChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$10 extends Lambda<ISplashChannel> implements Function0<ISplashChannel> {
    public static final Channels$10 INSTANCE = new Channels$10();

    public Channels$10() {
        // Passes arity 0 to the Kotlin Lambda base, which matches Function0 taking no arguments.
        super(0);
    }

    @Override
    public final ISplashChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(ISplashChannel.class);
        if (navigation != null) {
            return (ISplashChannel) navigation;
        }
        // The message comes from Strings.decode, and this is reached only when the lookup yields
        // null.
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJEGB8tRABdBWQYHy1EADAkVgYdKVs="));
    }
}
