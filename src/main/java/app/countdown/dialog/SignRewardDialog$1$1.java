/*
 * Action run when the countdown completes. It closes the dialog first, then asks the coin channel
 * for the sign relation. It passes the ad callback's amount and currency name along with the
 * shared result handler.
 */
package app.countdown.dialog;

import app.analytics.Channels;
import app.core.main.text.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignRewardDialog$1$1 extends Lambda implements Function0 {
    public final SignRewardDialog dialog;
    public final String amount;
    public final String currencyName;

    public SignRewardDialog$1$1(final SignRewardDialog dialog, final String amount, final String currencyName) {
        super(0);
        this.dialog = dialog;
        this.amount = amount;
        this.currencyName = currencyName;
    }

    @Override
    public Object invoke() {
        this.claimReward();
        return Unit.INSTANCE;
    }

    public final void claimReward() {
        SignRewardDialog.dismissDialog(this.dialog);
        // A null amount becomes 0.0 and a null currency name becomes an empty string. A
        // non-numeric amount makes parseDouble throw NumberFormatException.
        Channels.getCoinChannel().requestSignRelation(StringDecoder.decode("OFYbGBNRBwETWBwbKUUb"), (this.amount != null) ? Double.parseDouble(this.amount) : 0.0, (this.currencyName != null) ? this.currencyName : "", SignRewardDialog$1$1$1.INSTANCE);
    }
}
