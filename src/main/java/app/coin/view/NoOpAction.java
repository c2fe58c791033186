/*
 * Zero-argument callback that does nothing and returns Unit; the shared INSTANCE avoids creating a
 * new empty action each time one is needed.
 */
package app.coin.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
   public NoOpAction() {
      super(0);

   }

   @Override
   public Object invoke() {
      this.noOp();
      return Unit.INSTANCE;
   }

   public final void noOp() {
   }

   public static final NoOpAction INSTANCE = new NoOpAction();

}
