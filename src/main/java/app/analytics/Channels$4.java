/*
 * Fetches the ads channel from the ARouter service registry and returns it as IAdsChannel.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.ads.IAdsChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$4 extends Lambda<IAdsChannel> implements Function0<IAdsChannel> {
    public static final Channels$4 INSTANCE = new Channels$4();

    public Channels$4() {
        super(0);
    }

    @Override
    public final IAdsChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IAdsChannel.class);
        if (navigation != null) {
            return (IAdsChannel) navigation;
        }
        // Throwing here instead of returning null makes a missing ads provider fail at first
        // access with a NullPointerException carrying a message from Strings.decode.
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJWDABifikXP3QAEiJZDR8="));
    }
}
