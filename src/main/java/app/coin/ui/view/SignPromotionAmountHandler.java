/*
 * Shared single instance that takes a possibly null sign-relation response, reads the value of its
 * first incentive item and passes it to the coin channel's countdown progress setter.
 * CoinTaskAction uses it as the callback of its reward request.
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
public final class SignPromotionAmountHandler extends Lambda<Unit> implements Function1<SignRelationTaskBean, Unit> {
    /**
     * Holds no state, so this one instance serves every caller.
     */
    public static final SignPromotionAmountHandler INSTANCE = new SignPromotionAmountHandler();

    public SignPromotionAmountHandler() {
        super(1);
    }

    @Override
    public  Unit invoke( SignRelationTaskBean bean) {
        handle(bean);
        return Unit.INSTANCE;
    }

     /**
      * Same as SignPromotionHandler: a null bean, promotion or contents, or an empty list, leaves
      * the amount at 0, and setCountdownProgress still runs.
      */
     public final void handle(SignRelationTaskBean bean) {
        int amount = 0;
        // Each step checks the result of the one before, so a bean that has a promotion but null
        // contents ends with item null.
        SignPromotionBean promotion = bean != null ? bean.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contents = promotion != null ? promotion.getIncentContents() : null;
        // getOrNull returns null for an empty list instead of throwing.
        IncentContentsItemBean item = contents != null ? CollectionsKt.getOrNull(contents, 0) : null;
        if (item != null) {
            // Only index 0 is read: a list with values 5 and 8 gives 5.
            amount = item.getValue();
        }
        // A failed lookup therefore resets the countdown progress to 0 rather than leaving the old
        // value.
        Channels.getCoinChannel().setCountdownProgress(amount);
    }
}
