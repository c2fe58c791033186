/*
 * Handles a sign-relation task result by sending the value of the first incentive item in its
 * promotion to the coin channel as countdown progress, or 0 when any step is missing.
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

public final class SignRelationRewardConsumer extends Lambda implements Function1 {
    /**
     * One shared instance serves every caller, since the class has no instance fields.
     */
    public static final SignRelationRewardConsumer INSTANCE = new SignRelationRewardConsumer();

    @Override // runtime.jvm.functions.OneArgFunction
    public Object invoke(Object obj) {
        consumeBean((SignRelationTaskBean) obj);
        return Unit.INSTANCE;
    }

    public SignRelationRewardConsumer() {
        super(1);
    }

    public final void consumeBean(SignRelationTaskBean signRelationTaskBean) {
        int i;
        int value;
        SignPromotionBean promotion;
        ArrayList<IncentContentsItemBean> incentContents;
        IncentContentsItemBean item;
        // A null task, promotion or incentive list, or an empty list, each gives 0; getOrNull
        // returns null instead of throwing on an empty list. Example: items valued 5 and 8 give 5.
        if (signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null) {
            i = 0;
        } else {
            value = item.getValue();
            i = value;
        }
        Channels.getCoinChannel().setCountdownProgress(i);
    }
}
