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

// Function1<SignRelationTaskBean?, Unit>: stores the first incentive value as the sign amount
public final class SignRelationTaskHandler extends Lambda<Unit> implements Function1<SignRelationTaskBean, Unit> {
    public SignRelationTaskHandler(CountingTableVisitor outer) {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public  Unit invoke( SignRelationTaskBean signRelationTaskBean) {
        handle(signRelationTaskBean);
        return Unit.INSTANCE;
    }

    /**
     * Any missing link (null bean, promotion or contents, or an empty list) leaves the amount at
     * 0, so setCountdownProgress is called in every case.
     */
    public final void handle(SignRelationTaskBean bean) {
        int amount = 0;
        // The agreement check runs on every call, before the lookup and whatever the bean holds.
        AgreementActivity.INSTANCE.checkAgreement();
        SignPromotionBean promotion = bean != null ? bean.getPromotion() : null;
        ArrayList<IncentContentsItemBean> contents = promotion != null ? promotion.getIncentContents() : null;
        IncentContentsItemBean item = contents != null ? CollectionsKt.getOrNull(contents, 0) : null;
        if (item != null) {
            amount = item.getValue();
        }
        Channels.getCoinChannel().setCountdownProgress(amount);
    }
}
