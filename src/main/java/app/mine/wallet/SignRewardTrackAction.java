package app.mine.wallet;

import runtime.jvm.functions.AdCloseCallback;
import runtime.jvm.internal.DoubleRef;
import runtime.jvm.internal.LambdaBase;
import runtime.jvm.internal.PrefsStore;
import kotlin.util.Unit;

import app.analytics.Channels;
import app.bridge.StringDecoder;

/**
 * The amount and text are read from the shared refs when invoke runs, not when this object is
 * built, so later writes to them are picked up.
 */
public final class SignRewardTrackAction extends LambdaBase implements AdCloseCallback {
    public final DoubleRef $amount;
    public final PrefsStore<String> $text;

    @Override // runtime.jvm.functions.AdCloseCallback
    public Object invoke() {
        request();
        return Unit.INSTANCE;
    }

    public SignRewardTrackAction(DoubleRef doubleRef, PrefsStore<String> prefsStore) {
        super(0);
        this.$amount = doubleRef;
        this.$text = prefsStore;
    }

    public final void request() {
        // SignRewardValueConsumer handles the response and stores the first reward value as the
        // channel amount.
        Channels.getCoinChannel().request(StringDecoder.decode("OFYbGBNRBwETWBwbKUUb"), this.$amount.element, this.$text.element, SignRewardValueConsumer.INSTANCE);
    }
}
