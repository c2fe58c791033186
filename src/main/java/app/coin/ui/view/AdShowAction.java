package app.coin.ui.view;

import android.app.Activity;
import android.content.Context;

import com.weldeza.bridge.ads.IAdsChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics.Channels;

// Function0<Unit> -> run()
public final class AdShowAction extends Lambda implements Function0<Unit> {
    public final CountingTableVisitor outer;

    public AdShowAction(CountingTableVisitor outer) {
        super(0);
        this.outer = outer;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // Without agreement and login no ad is shown. The sign state is rebound instead, and
        // unregistered users also get the entry view.
        if (!AgreementActivity.INSTANCE.isAgreed() || !Channels.getMineChannel().isLoggedIn()) {
            CountingTableVisitor.bindSignState(this.outer);
            if (!Channels.getMineChannel().isRegistered()) {
                CountingTableVisitor.showEntry(this.outer);
            }
        } else {
            // A reward ad is requested only when none is loaded and showing is allowed; show below
            // runs either way.
            if (!Channels.getRewardChannel().isLoaded() && Channels.getRewardChannel().canShow()) {
                CountingTableVisitor.requestAd(this.outer);
            }
            IAdsChannel adsChannel = Channels.getAdsChannel();
            Context context = this.outer.getContext();
            // A context that is not an Activity is passed as null.
            adsChannel.show(context instanceof Activity ? (Activity) context : null, null);
        }
    }
}
