/*
 * Shared through INSTANCE, takes a sign-relation reply, reads the value of the first incentive in
 * its promotion and passes it to the coin channel as countdown progress, sending 0 when the reply
 * lacks that value.
 */
package app.coin.view;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import app.analytics.Channels;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    public final class SignTaskValueSetter extends Lambda implements Function1 {
        public static final SignTaskValueSetter INSTANCE = new SignTaskValueSetter();

        public SignTaskValueSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            applyCoinValue((SignRelationTaskBean) o);
            return Unit.INSTANCE;
        }

        public final void applyCoinValue(SignRelationTaskBean signRelationTaskBean) {
            SignPromotionBean promotion;
            ArrayList<IncentContentsItemBean> incentContents;
            IncentContentsItemBean item;
            // Value of the first incentive, or 0 when any part is missing
            int i = 0;
            // The chain stops at the first null: a null reply, a null promotion, a null list, or
            // an empty list where getOrNull at index 0 yields null; e.g. a list holding values 4
            // and 9 gives 4.
            if (!(signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null)) {
                i = item.getValue();
            }
            // Runs on every path, so a missing incentive sends 0 rather than skipping the call.
            Channels.getCoinChannel().setCountdownProgress(i);
        }
    }
