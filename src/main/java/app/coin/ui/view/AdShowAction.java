/*
 * Runs as a no-argument callback that gates an ad on agreement and login. When either is missing,
 * it reapplies the outer view's current step and may start the step tap flow. Otherwise it may
 * request coin data and then asks the ads channel to show an ad.
 */
package app.coin.ui.view;

import android.app.Activity;
import android.content.Context;

import com.weldeza.bridge.ads.IAdsChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics.Channels;

// Function0<Unit> -> run()
public final class AdShowAction extends Lambda<Unit> implements Function0<Unit> {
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
        // Either missing agreement or missing login takes this branch; the ad path needs both.
        if (!AgreementActivity.INSTANCE.isAgreed() || !Channels.getMineChannel().isLoggedIn()) {
            this.outer.setStep(this.outer.currentStep);
            // Only unregistered users reach onStepTapped; a registered but logged-out user just
            // has the step reapplied.
            if (!Channels.getMineChannel().isRegistered()) {
                this.outer.onStepTapped();
            }
        } else {
            // Coin data is requested only when no ad is loaded and the home channel is enabled;
            // the show call below runs in both cases.
            if (!Channels.getAdsChannel().isLoaded() && Channels.getHomeChannel().isEnabled()) {
                this.outer.requestCoinData();
            }
            IAdsChannel adsChannel = Channels.getAdsChannel();
            Context context = this.outer.getContext();
            // A context that is not an Activity, such as an application context, is passed as
            // null.
            adsChannel.show(context instanceof Activity ? (Activity) context : null, null);
        }
    }
}
