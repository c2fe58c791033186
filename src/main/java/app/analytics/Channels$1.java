/*
 * Produces the coin channel on demand: invoke asks the ARouter singleton for the provider
 * registered under ICoinChannel and returns it cast to that interface.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.coin.ICoinChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$1 extends Lambda<ICoinChannel> implements Function0<ICoinChannel> {
    public static final Channels$1 INSTANCE = new Channels$1();

    public Channels$1() {
        super(0);
    }

    @Override
    public final ICoinChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(ICoinChannel.class);
        if (navigation != null) {
            return (ICoinChannel) navigation;
        }
        // When no provider is registered, this fails with a NullPointerException instead of
        // returning null, so callers never receive null.
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJUBxoiGSEwI14GMCRWBh0pWw=="));
    }
}
