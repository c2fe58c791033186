/*
 * A shared, stateless zero-argument function that does nothing and returns Unit; PromptDialog
 * passes its INSTANCE as a no-op callback when showing the loading dialog.
 */
package app.countdown.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptDialog$1 extends Lambda implements Function0 {
    public static final PromptDialog$1 INSTANCE = new PromptDialog$1();

    public PromptDialog$1() { super(0); }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {}
}
