package app.coin.view;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import kotlin.util.Unit;
import runtime.jvm.internal.LambdaBase;
import runtime.jvm.functions.OneArgFunction;

    public final class SignTaskRefreshAction extends LambdaBase implements OneArgFunction {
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

        /**
         * The promo state is loaded before isPromoShown is read, and marked only when unset, so
         * repeated calls mark once. The task, null included, is then passed on as given.
         */
        public final void applyTask(SignRelationTaskBean signRelationTaskBean) {
            AgreementActivity.Companion.loadPromoState();
            if (!AgreementActivity.Companion.isPromoShown()) {
                AgreementActivity.Companion.markPromoShown();
            }
            CountingTableVisitor.updateRewards(this.visitor, signRelationTaskBean);
        }
    }
