/*
 * Handles a sign-relation task bean as a one-argument Kotlin function, first unlocking the shared
 * AgreementActivity instance and then passing the bean to the visitor.
 */
package app.coin.view;

import app.coin.ui.view.AgreementActivity;
import app.coin.ui.view.CountingTableVisitor;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignTaskTrackingHandler extends Lambda implements Function1 {

   public SignTaskTrackingHandler(CountingTableVisitor visitor) {
      super(1);
      this.visitor = visitor;
   }

   @Override
   public Object invoke(Object bean) {
      this.handle((SignRelationTaskBean)bean);
      return Unit.INSTANCE;
   }

   public final void handle(SignRelationTaskBean bean) {
      AgreementActivity activity = AgreementActivity.INSTANCE;
      // Unlock runs before applySignBean, so it takes effect even if applying the bean throws.
      activity.unlock();
      this.visitor.applySignBean(bean);
   }

   public final CountingTableVisitor visitor;

}
