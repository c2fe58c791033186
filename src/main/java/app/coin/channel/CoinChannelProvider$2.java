/*
 * Adapts a nullable callback to Function0 so CoinChannelProvider.showCountdownDialog can install
 * it as a dialog's dismiss callback.
 */
package app.coin.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dismiss listener: runs the given callback, if any.
public final class CoinChannelProvider$2 extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public CoinChannelProvider$2(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        Function0<Unit> adCloseCallback = callback;
        // Null is allowed: showCountdownDialog passes autoCancelCallback without checking it, so
        // dismissal then does nothing.
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }
}
