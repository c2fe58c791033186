package app.coin.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5e9u5e9u5e9u5dbu361_2;

import app.analytics.Channels;
import app.bridge.Strings;

// Function0<Unit> -> run()
public final class CoinTaskAction extends Lambda implements Function0<Unit> {
    public final u5e9u5e9u5e9u5dbu361_2 fragment;

    public CoinTaskAction(u5e9u5e9u5e9u5dbu361_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // The fragment field is narrowed to int before it is sent. The shared handler then stores
        // the promotion amount.
        Channels.getCoinChannel().requestReward(Strings.decode("OFYbGBNEGBYvaBoWO1YaFz8="), (int) this.fragment.אךךצ, SignPromotionAmountHandler.INSTANCE);
    }
}
