/*
 * Supplies the mine channel on demand by asking ARouter for the provider registered under
 * IMineChannel.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.mine.IMineChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$7 extends Lambda<IMineChannel> implements Function0<IMineChannel> {
    public static final Channels$7 INSTANCE = new Channels$7();

    public Channels$7() {
        super(0);
    }

    @Override
    public final IMineChannel invoke() {
        // Each invoke repeats this lookup, but calls made through the lazy field in Channels run
        // it only until one succeeds.
        Object navigation = ARouter.getInstance().navigation(IMineChannel.class);
        if (navigation != null) {
            return (IMineChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJaAR0pGSE+JVkNMCRWBh0pWw=="));
    }
}
