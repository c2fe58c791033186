package app.mine.wallet;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import runtime.jvm.internal.LambdaBase;
import runtime.collections.AdListUtils;
import kotlin.util.Unit;

import app.analytics.Channels;
import runtime.jvm.functions.OneArgFunction;

/**
 * Stateless shared instance that copies the first incentive value of a SignRelationTaskBean into
 * the coin channel.
 */
public final class SignRelationRewardConsumer extends LambdaBase implements OneArgFunction {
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
        // If any link in this chain is null, the amount becomes 0.
        if (signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = AdListUtils.getItem(incentContents, 0)) == null) {
            i = 0;
        } else {
            value = item.getValue();
            i = value;
        }
        // Runs unconditionally, so a missing value resets the previous amount to 0.
        Channels.getCoinChannel().setAmount(i);
    }
}
