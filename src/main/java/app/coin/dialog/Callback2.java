/*
 * Wraps an optional no-argument callback as a Kotlin lambda that returns Unit, so callers can pass
 * a dismiss callback that may be absent.
 */
package app.coin.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Callback2 extends Lambda implements Function0 {
    public final Function0<Unit> $dismissCallback;

    public Callback2(Function0<Unit> dismissCallback) {
        super(0);
        this.$dismissCallback = dismissCallback;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        // When no callback was given, invoking this does nothing.
        if (this.$dismissCallback != null) {
            this.$dismissCallback.invoke();
        }
    }
}
