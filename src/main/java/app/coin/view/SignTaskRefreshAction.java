/*
 * On each reply, loads the promotion state kept by AgreementActivity's companion and marks the
 * promotion as shown if it was not yet. It then hands the reply bean, which may be null, to the
 * visitor's applySignBean.
 */
package app.coin.view;

import app.coin.ui.view.AgreementActivity;
import app.coin.ui.view.CountingTableVisitor;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    public final class SignTaskRefreshAction extends Lambda implements Function1 {
        public final CountingTableVisitor visitor;

        public SignTaskRefreshAction(CountingTableVisitor countingTableVisitor) {
            super(1);
            this.visitor = countingTableVisitor;
        }

        @Override
        public Object invoke(Object o) {
            applyTask((SignRelationTaskBean) o);
            return Unit.INSTANCE;
        }

        public final void applyTask(SignRelationTaskBean signRelationTaskBean) {
            AgreementActivity.Companion.loadPromoState();
            // The shown check follows loadPromoState, and marking happens only when that check
            // reports false.
            if (!AgreementActivity.Companion.isPromoShown()) {
                AgreementActivity.Companion.markPromoShown();
            }
            // The bean is passed on exactly as received, without the null checks the reward
            // callbacks perform.
            this.visitor.applySignBean(signRelationTaskBean);
        }
    }
