/*
 * Resolves the external channel from ARouter on every invoke, and any caching is left to whoever
 * holds this function.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.external.IExternalChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$3 extends Lambda<IExternalChannel> implements Function0<IExternalChannel> {
    public static final Channels$3 INSTANCE = new Channels$3();

    public Channels$3() {
        super(0);
    }

    @Override
    public final IExternalChannel invoke() {
        // The lookup is keyed by the IExternalChannel class, so only a provider found under that
        // interface is returned.
        Object navigation = ARouter.getInstance().navigation(IExternalChannel.class);
        if (navigation != null) {
            return (IExternalChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJSEAcpRQYSIBkhNjRDDQEiVgQwJFYGHSlb"));
    }
}
