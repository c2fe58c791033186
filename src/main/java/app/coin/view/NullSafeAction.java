/*
 * Wraps an optional zero-argument action so callers can invoke it without checking: a null action
 * makes each call a no-op, otherwise the action runs once per call.
 */
package app.coin.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullSafeAction extends Lambda implements Function0 {
   public NullSafeAction(Function0<Unit> action) {
      super(0);
      this.action = action;
   }

   @Override
   public Object invoke() {
      this.runIfPresent();
      return Unit.INSTANCE;
   }
   public final void runIfPresent() {
      Function0<Unit> action = this.action;
      if (action != null) {
         action.invoke();
      }
   }

   public final Function0<Unit> action;

}
