/*
 * Turns the captured amount and text into a sign-relation request on the coin channel, with
 * SignPromotionHandler receiving the response.
 */
package app.coin.ui.view;

import com.weldeza.bridge.coin.ICoinChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics.Channels;
import app.bridge.Strings;

// Function0<Unit> -> run()
public final class CoinRewardAction extends Lambda<Unit> implements Function0<Unit> {
    public final String amount;
    public final String text;

    public CoinRewardAction(String amount, String text) {
        super(0);
        this.amount = amount;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        ICoinChannel coinChannel = Channels.getCoinChannel();
        // The request key is kept encoded and decoded on each run.
        String decode = Strings.decode("OFYbGBNRBwETWBwbKUUb");
        String amt = this.amount;
        // A null amount is sent as 0.0 and "12.5" as 12.5; a non-numeric string makes parseDouble
        // throw NumberFormatException.
        double amount = amt != null ? Double.parseDouble(amt) : 0.0d;
        String str = this.text;
        // A null text is sent as an empty string.
        if (str == null) {
            str = "";
        }
        coinChannel.requestSignRelation(decode, amount, str, SignPromotionHandler.INSTANCE);
    }
}
