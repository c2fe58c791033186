/*
 * Resolves the home channel: invoke queries ARouter for the IHomeChannel provider and hands back
 * only a non-null result.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.home.IHomeChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$6 extends Lambda<IHomeChannel> implements Function0<IHomeChannel> {
    public static final Channels$6 INSTANCE = new Channels$6();

    public Channels$6() {
        super(0);
    }

    @Override
    public final IHomeChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IHomeChannel.class);
        if (navigation != null) {
            return (IHomeChannel) navigation;
        }
        // This throw is reached only when the router returns null, and its exception message comes
        // from Strings.decode.
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJfBx4pGSE7I1oNMCRWBh0pWw=="));
    }
}
