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
 * Stateless, so the single shared INSTANCE serves every request.
 */
public final class SignRewardValueConsumer extends LambdaBase implements OneArgFunction {
    public static final SignRewardValueConsumer INSTANCE = new SignRewardValueConsumer();

    @Override // runtime.jvm.functions.OneArgFunction
    public Object invoke(Object obj) {
        consumeBean((SignRelationTaskBean) obj);
        return Unit.INSTANCE;
    }

    public SignRewardValueConsumer() {
        super(1);
    }

    /**
     * Copies the value of the first incentive item in the bean's promotion into the coin channel
     * amount.
     */
    public final void consumeBean(SignRelationTaskBean signRelationTaskBean) {
        int i;
        int value;
        SignPromotionBean promotion;
        ArrayList<IncentContentsItemBean> incentContents;
        IncentContentsItemBean item;
        // A null bean, promotion, list or first item all fall through to 0.
        if (signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = AdListUtils.getItem(incentContents, 0)) == null) {
            i = 0;
        } else {
            value = item.getValue();
            i = value;
        }
        // Runs on every response, so a failed lookup replaces any earlier amount with 0.
        Channels.getCoinChannel().setAmount(i);
    }
}
