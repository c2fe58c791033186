/*
 * Two-argument function that writes its number and label into shared holders, so any code keeping
 * the same Ref objects reads the latest pair after invoke runs.
 */
package app.mine.wallet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.bridge.StringDecoder;

public final class SetAmountAndLabel extends Lambda implements Function2 {
    public final Ref.DoubleRef $amount;
    public final Ref.ObjectRef<String> $label;

    @Override // runtime.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        set(((Number) obj).doubleValue(), (String) obj2);
        return Unit.INSTANCE;
    }

    public SetAmountAndLabel(Ref.DoubleRef doubleRef, Ref.ObjectRef<String> prefsStore) {
        super(2);
        this.$amount = doubleRef;
        this.$label = prefsStore;
    }

    public final void set(double d, String str) {
        // A null label is rejected before either holder is written, leaving both unchanged.
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("Pg=="));
        this.$amount.element = d;
        this.$label.element = str;
    }
}
