/*
 * Looks up the channel registered under IWPChannel through ARouter and returns it, or throws a
 * NullPointerException when none is found.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.wp.IWPChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$9 extends Lambda<IWPChannel> implements Function0<IWPChannel> {
    /**
     * Stateless singleton that Channels hands to LazyKt.lazy.
     */
    public static final Channels$9 INSTANCE = new Channels$9();

    public Channels$9() {
        super(0);
    }

    @Override
    public final IWPChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IWPChannel.class);
        if (navigation != null) {
            return (IWPChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJAGF0FYDgwJFYGHSlb"));
    }
}
