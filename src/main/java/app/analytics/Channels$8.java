/*
 * Zero-argument supplier of the phrase channel, looked up through the ARouter instance and cast to
 * IPhraseChannel.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.phrase.IPhraseChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$8 extends Lambda<IPhraseChannel> implements Function0<IPhraseChannel> {
    public static final Channels$8 INSTANCE = new Channels$8();

    public Channels$8() {
        super(0);
    }

    @Override
    public final IPhraseChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IPhraseChannel.class);
        if (navigation != null) {
            // The cast is reached only for a non-null result, while null falls through to the
            // throw below.
            return (IPhraseChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJHAAEtRA1dBWcAAS1EDTAkVgYdKVs="));
    }
}
