/*
 * Shared single instance that CoinRewardAction uses as the callback of its sign-relation request.
 * It reads the value of the response's first incentive item and passes it to the coin channel's
 * countdown progress setter, or passes 0 when any part is missing.
 */
package app.coin.ui.view;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.analytics.Channels;

// Function1<SignRelationTaskBean?, Unit>, shared instance
public final class SignPromotionHandler extends Lambda<Unit> implements Function1<SignRelationTaskBean, Unit> {
    /**
     * Holds no state, so this one instance can be reused for every request.
     */
    public static final SignPromotionHandler INSTANCE = new SignPromotionHandler();

    public SignPromotionHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public  Unit invoke( SignRelationTaskBean signRelationTaskBean) {
        handle(signRelationTaskBean);
        return Unit.INSTANCE;
    }

    /**
     * Same lookup and the same channel setter as SignRelationTaskHandler, but with no agreement
     * check.
     */
    public final void handle(SignRelationTaskBean bean) {
        int amount = 0;
        SignPromotionBean promotion = bean != null ? bean.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contents = promotion != null ? promotion.getIncentContents() : null;
        // An empty list gives null here through getOrNull, not an IndexOutOfBoundsException.
        IncentContentsItemBean item = contents != null ? CollectionsKt.getOrNull(contents, 0) : null;
        if (item != null) {
            // Items after the first are ignored: values 10 and 20 give 10.
            amount = item.getValue();
        }
        // Every path reaches this call, so a missing promotion sets the progress to 0.
        Channels.getCoinChannel().setCountdownProgress(amount);
    }
}
