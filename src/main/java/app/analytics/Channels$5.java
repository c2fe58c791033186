/*
 * Fetches the make-money channel from ARouter by interface class and returns it typed, and a
 * missing provider ends in a NullPointerException.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$5 extends Lambda<IMakeMoneyChannel> implements Function0<IMakeMoneyChannel> {
    /**
     * Channels reuses this as the initialiser for a Lazy field, and since it keeps no state, one
     * shared instance is enough.
     */
    public static final Channels$5 INSTANCE = new Channels$5();

    public Channels$5() {
        super(0);
    }

    @Override
    public final IMakeMoneyChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IMakeMoneyChannel.class);
        if (navigation != null) {
            return (IMakeMoneyChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJaCRgpWgcdKU5GOgFWAxYBWAYWNXQAEiJZDR8="));
    }
}
