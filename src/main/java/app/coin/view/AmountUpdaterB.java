/*
 * Two-argument callback that writes a numeric amount and a String into caller-owned reference
 * holders, leaving the newest values for the creator to read once it returns.
 */
package app.coin.view;

import app.bridge.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AmountUpdaterB extends Lambda implements Function2 {
   public AmountUpdaterB(Ref.DoubleRef amountRef, Ref.ObjectRef<String> textRef) {
      super(2);
      this.amountRef = amountRef;
      this.textRef = textRef;
   }

   @Override
   public Object invoke(Object amount, Object text) {
      // The amount is unboxed through Number, so Integer or Double both work; other types throw
      // ClassCastException.
      this.update(((Number) amount).doubleValue(), (String) text);
      return Unit.INSTANCE;
   }
   public final void update(double amount, String text) {
      // The null check on text comes first, so a null leaves both holders unchanged.
      Intrinsics.checkNotNullParameter(text, Strings.decode("Pg=="));
      this.amountRef.element = amount;
      this.textRef.element = text;
   }

   public final Ref.DoubleRef amountRef;
   public final Ref.ObjectRef<String> textRef;

}
