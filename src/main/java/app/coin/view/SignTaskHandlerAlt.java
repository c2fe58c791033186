/*
 * One-argument Kotlin function that hands each received sign-relation task bean to the visitor's
 * applySignBean and returns Unit.
 */
package app.coin.view;

import app.coin.ui.view.CountingTableVisitor;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignTaskHandlerAlt extends Lambda implements Function1 {

   public SignTaskHandlerAlt(CountingTableVisitor visitor) {
      super(1);
      this.visitor = visitor;
   }

   @Override
   public Object invoke(Object bean) {
      // The cast throws ClassCastException for any other type, while a null argument goes through
      // to the visitor.
      this.handle((SignRelationTaskBean)bean);
      return Unit.INSTANCE;
   }

   public final void handle(SignRelationTaskBean bean) {
      this.visitor.applySignBean(bean);
   }

   public final CountingTableVisitor visitor;

}
