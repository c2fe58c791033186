/*
 * Receives the sign-relation reply and sets the coin channel's countdown progress to the value of
 * the promotion's first incentive item, using 0 when that item cannot be reached.
 */
package app.mine.wallet;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import app.analytics.Channels;
import kotlin.jvm.functions.Function1;

public final class SignRewardValueConsumer extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the class keeps no per-call state.
     */
    public static final SignRewardValueConsumer INSTANCE = new SignRewardValueConsumer();

    @Override // runtime.jvm.functions.OneArgFunction
    public Object invoke(Object obj) {
        consumeBean((SignRelationTaskBean) obj);
        return Unit.INSTANCE;
    }

    public SignRewardValueConsumer() {
        super(1);
    }

    public final void consumeBean(SignRelationTaskBean signRelationTaskBean) {
        int i;
        int value;
        SignPromotionBean promotion;
        ArrayList<IncentContentsItemBean> incentContents;
        IncentContentsItemBean item;
        // The chain stops at the first null: missing task, promotion or list, or an empty list,
        // gives 0. Example: a list whose first item has value 3 sets progress to 3.
        if (signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null) {
            i = 0;
        } else {
            value = item.getValue();
            i = value;
        }
        Channels.getCoinChannel().setCountdownProgress(i);
    }
}
