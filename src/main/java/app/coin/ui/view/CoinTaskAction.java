/*
 * Requests a coin reward from the coin channel, sending the captured float as an int, with
 * SignPromotionAmountHandler receiving the response.
 */
package app.coin.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;

import app.analytics.Channels;
import app.bridge.Strings;

// Function0<Unit> -> run()
public final class CoinTaskAction extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.FloatRef fragment;

    public CoinTaskAction(Ref.FloatRef fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // The element is read when run is called, so later writes to the shared ref are seen; the
        // cast truncates toward zero, so 3.9f is sent as 3.
        Channels.getCoinChannel().requestReward(Strings.decode("OFYbGBNEGBYvaBoWO1YaFz8="), (int) this.fragment.element, SignPromotionAmountHandler.INSTANCE);
    }
}
