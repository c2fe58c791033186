/*
 * Callback that takes the sign-relation task result and passes the first incentive reward's value
 * to the coin channel as countdown progress. invoke casts its one argument and hands it to
 * onTaskLoaded, then returns Unit to fit the one-argument function type.
 */
package app.countdown.dialog;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import app.analytics.Channels;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignRewardDialog$1$1$1 extends Lambda implements Function1 {
    /**
     * One shared instance is handed to requestSignRelation by the claim step, since the callback
     * holds no state.
     */
    public static final SignRewardDialog$1$1$1 INSTANCE = new SignRewardDialog$1$1$1();

    public SignRewardDialog$1$1$1() {
        super(1);
    }

    @Override
    public Object invoke(final Object v1) {
        this.onTaskLoaded((SignRelationTaskBean)v1);
        return Unit.INSTANCE;
    }

    public final void onTaskLoaded(final SignRelationTaskBean bean) {
        // Stays 0 when the bean, its promotion, the content list or its first entry is null.
        // getOrNull returns null for an empty list instead of throwing.
        int value = 0;
        if (bean != null) {
            final SignPromotionBean promotion = bean.getPromotion();
            if (promotion != null) {
                final ArrayList<IncentContentsItemBean> incentContents = promotion.getIncentContents();
                if (incentContents != null) {
                    final IncentContentsItemBean reward = CollectionsKt.getOrNull(incentContents, 0);
                    if (reward != null) {
                        value = reward.getValue();
                    }
                }
            }
        }
        Channels.getCoinChannel().setCountdownProgress(value);
    }
}
