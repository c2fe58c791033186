package app.coin.view;

import app.coin.ui.view.CountingTableVisitor;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;

import java.util.ArrayList;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.bridge.Strings;
import kotlin.Unit;
import kotlin.util.Constants.AdListUtils;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    /**
     * Above-limit counterpart of SignRewardViewBinder: it first stores the count and shows
     * progress, then tracks, sets the value and binds the views the same way.
     */
    public final class SignRewardProgressBinder extends Lambda implements Function1 {
        public final CountingTableVisitor visitor;
        public final Ref.IntRef countRef;

        public SignRewardProgressBinder(CountingTableVisitor countingTableVisitor, Ref.IntRef fileTable) {
            super(1);
            this.visitor = countingTableVisitor;
            this.countRef = fileTable;
        }

        @Override
        public Object invoke(Object o) {
            bind((SignRelationTaskBean) o);
            return Unit.INSTANCE;
        }

        public final void bind(SignRelationTaskBean signRelationTaskBean) {
            SignPromotionBean promotion;
            ArrayList<IncentContentsItemBean> incentContents;
            IncentContentsItemBean item;
            // The count is read from the shared ref when this callback runs, not when it was
            // built.
            CountingTableVisitor.setCount(this.visitor, this.countRef.element);
            CountingTableVisitor.setProgressVisible(this.visitor, true);
            int i = 0;
            if (!(signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = AdListUtils.getItem(incentContents, 0)) == null)) {
                i = item.getValue();
            }
            // Same event name and default mask 2046 as SignRewardViewBinder, so both paths report
            // the same event.
            AnalyticsEventsKt.trackEvent$default(Strings.decode("LlYLGBMAGxorWTcAJFgf"), null, null, null, null, null, null, null, null, null, null, 2046, null);
            Channels.getCoinChannel().setCountdownProgress(i);
            CountingTableVisitor.bindViews(this.visitor, (ImageView) this.visitor.findViewById(ViewResIds.iconViewId), (TextView) this.visitor.findViewById(ViewResIds.labelViewId), (ConstraintLayout) this.visitor.findViewById(ViewResIds.containerViewId));
        }
    }
