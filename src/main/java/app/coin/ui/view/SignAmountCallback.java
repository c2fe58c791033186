/*
 * Two-argument callback that writes its amount and text into shared refs, so the code holding
 * those refs can read them after the call.
 */
package app.coin.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Function2<Double, String, Unit>: copies the arguments into the captured refs
public final class SignAmountCallback extends Lambda<Unit> implements Function2<Double, String, Unit> {
    public final Ref.DoubleRef amountRef;
    public final Ref.ObjectRef<String> textRef;

    public SignAmountCallback(Ref.DoubleRef amountRef, Ref.ObjectRef<String> textRef) {
        super(2);
        this.amountRef = amountRef;
        this.textRef = textRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke( Double d,  String text) {
        // Unboxing throws NullPointerException if the Double is null; text may be null and is
        // stored as is.
        apply(d.doubleValue(), text);
        return Unit.INSTANCE;
    }

    /**
     * Each call overwrites both refs, so only the values from the last call remain.
     */
    public final void apply(double amount, String text) {
        this.amountRef.element = amount;
        this.textRef.element = text;
    }
}
