package app.mine.wallet;

import runtime.jvm.functions.Function2;
import runtime.jvm.internal.Checks;
import runtime.jvm.internal.DoubleRef;
import runtime.jvm.internal.LambdaBase;
import runtime.jvm.internal.PrefsStore;
import kotlin.util.Unit;

import app.bridge.StringDecoder;

/**
 * Writes into the captured refs in place. Any other lambda holding the same refs sees the new
 * values.
 */
public final class SetAmountAndLabel extends LambdaBase implements Function2 {
    public final DoubleRef $amount;
    public final PrefsStore<String> $label;

    @Override // runtime.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        set(((Number) obj).doubleValue(), (String) obj2);
        return Unit.INSTANCE;
    }

    public SetAmountAndLabel(DoubleRef doubleRef, PrefsStore<String> prefsStore) {
        super(2);
        this.$amount = doubleRef;
        this.$label = prefsStore;
    }

    public final void set(double d, String str) {
        // The label check comes before both writes, so a rejected label leaves the amount and the
        // label unchanged.
        Checks.checkNotNullParameter(str, StringDecoder.decode("Pg=="));
        this.$amount.element = d;
        this.$label.element = str;
    }
}
