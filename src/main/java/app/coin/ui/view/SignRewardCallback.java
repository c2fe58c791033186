/*
 * Three-argument callback that copies its amount, text and index into shared refs, so the code
 * holding those refs can read them once the call returns.
 */
package app.coin.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Function3<Double, String, Int, Unit>: copies the arguments into the captured refs
public final class SignRewardCallback extends Lambda<Unit> implements Function3<Double, String, Integer, Unit> {
    public final Ref.DoubleRef amountRef;
    public final Ref.ObjectRef<String> textRef;
    public final Ref.IntRef indexRef;

    public SignRewardCallback(Ref.DoubleRef amountRef, Ref.ObjectRef<String> textRef, Ref.IntRef indexRef) {
        super(3);
        this.amountRef = amountRef;
        this.textRef = textRef;
        this.indexRef = indexRef;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke( Double d,  String amount,  Integer index) {
        // Unboxing d or index throws NullPointerException if either is null; the String is passed
        // through unchanged, even when null.
        apply(d.doubleValue(), amount, index);
        return Unit.INSTANCE;
    }

    /**
     * All three refs are overwritten on each call, so only the values from the latest call remain.
     */
    public final void apply(double amount, String text, int index) {
        this.amountRef.element = amount;
        this.textRef.element = text;
        this.indexRef.element = index;
    }
}
