/*
 * Zero-argument action that asks the coin channel for a sign relation using the amount and text
 * currently in two shared holders, with SignRewardValueConsumer handling the reply.
 */
package app.mine.wallet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.analytics.Channels;
import app.bridge.StringDecoder;

public final class SignRewardTrackAction extends Lambda implements Function0 {
    public final Ref.DoubleRef $amount;
    public final Ref.ObjectRef<String> $text;

    @Override // runtime.jvm.functions.AdCloseCallback
    public Object invoke() {
        request();
        return Unit.INSTANCE;
    }

    public SignRewardTrackAction(Ref.DoubleRef doubleRef, Ref.ObjectRef<String> prefsStore) {
        super(0);
        this.$amount = doubleRef;
        this.$text = prefsStore;
    }

    public final void request() {
        // The holders are read when request runs, not at construction, so values written earlier
        // through the same Ref objects are the ones sent.
        Channels.getCoinChannel().requestSignRelation(StringDecoder.decode("OFYbGBNRBwETWBwbKUUb"), this.$amount.element, this.$text.element, SignRewardValueConsumer.INSTANCE);
    }
}
