/*
 * Loads AgreementActivity's promotion state and marks the promotion shown if needed. It then
 * extracts the first incentive value from the reply and passes it to the coin channel's countdown
 * progress. It combines the marking step of SignTaskRefreshAction with the value extraction of
 * SignTaskValueSetter and keeps no state of its own.
 */
package app.coin.view;

import app.coin.ui.view.AgreementActivity;
import app.coin.ui.view.CountingTableVisitor;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import app.analytics.Channels;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    public final class SignTaskRewardApplier extends Lambda implements Function1 {
        public SignTaskRewardApplier(CountingTableVisitor countingTableVisitor) {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            applyReward((SignRelationTaskBean) o);
            return Unit.INSTANCE;
        }

        public final void applyReward(SignRelationTaskBean signRelationTaskBean) {
            SignPromotionBean promotion;
            ArrayList<IncentContentsItemBean> incentContents;
            IncentContentsItemBean item;
            // Marking runs before the reply is inspected, so it happens even for a null reply.
            AgreementActivity.Companion.loadPromoState();
            if (!AgreementActivity.Companion.isPromoShown()) {
                AgreementActivity.Companion.markPromoShown();
            }
            int i = 0;
            // Any null link or an empty incentive list leaves 0; a first item with value 12 sends
            // 12.
            if (!(signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null)) {
                i = item.getValue();
            }
            Channels.getCoinChannel().setCountdownProgress(i);
        }
    }
