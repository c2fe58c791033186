/*
 * A Kotlin zero-argument function that, when invoked, sends a sign-relation request through the
 * coin channel. The request carries a fixed key, the parsed amount and a note, and passes a shared
 * reward consumer for the reply.
 */
package app.main.ui.promo.wallet;

import com.weldeza.bridge.coin.ICoinChannel;

import app.analytics.Channels;
import app.main.ui.bridge.StringDecoder;
import app.mine.wallet.SignRelationRewardConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignAmountCallback extends Lambda implements Function0 {
   public final String amount;
   public final String note;

   public SignAmountCallback(String amount, String note) {
      super(0);
      this.amount = amount;
      this.note = note;
   }

   @Override
   public Object invoke() {
      this.sendSignAmount();
      return Unit.INSTANCE;
   }

   public final void sendSignAmount() {
      ICoinChannel channel = Channels.getCoinChannel();
      String key = StringDecoder.decode("OFYbGBNRBwETWBwbKUUb");
      double value;
      if (this.amount != null) {
         // A null amount sends 0.0, while a non-numeric string such as "1,5" makes parseDouble
         // throw NumberFormatException. A null note becomes an empty remark.
         value = Double.parseDouble(this.amount);
      } else {
         value = 0.0D;
      }

      String remark;
      if (this.note != null) {
         remark = this.note;
      } else {
         remark = "";
      }

      channel.requestSignRelation(key, value, remark, SignRelationRewardConsumer.INSTANCE);
   }
}
