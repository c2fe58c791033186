/*
 * Wraps a no-argument callback as a zero-arity Kotlin Lambda, so invoking it runs the wrapped
 * callback and returns Unit.
 */
package ads.reward.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingCallback extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public LoadingCallback(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        callback.invoke();
    }
}
