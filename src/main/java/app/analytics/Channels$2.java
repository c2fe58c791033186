/*
 * Looks up the step-counter channel through ARouter by its interface class and returns it typed,
 * so it can serve as a lazy initialiser that throws when nothing is registered.
 */
package app.analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bridge.Strings;

public final class Channels$2 extends Lambda<IStepCounterChannel> implements Function0<IStepCounterChannel> {
    public static final Channels$2 INSTANCE = new Channels$2();

    public Channels$2() {
        super(0);
    }

    @Override
    public final IStepCounterChannel invoke() {
        Object navigation = ARouter.getInstance().navigation(IStepCounterChannel.class);
        // ARouter yields null when no provider matches, and only a non-null result is cast and
        // returned.
        if (navigation != null) {
            return (IStepCounterChannel) navigation;
        }
        throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFQHHmJACR8nGQoBJVMPFmJEHBY8VAcGIkMNAWJ+OwcpRyscOVkcFj50ABIiWQ0f"));
    }
}
