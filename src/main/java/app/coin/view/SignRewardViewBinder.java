/*
 * Handles a sign-relation reply on the non-progress path. It reads the value of the first
 * incentive in the reply's promotion, logs an analytics event and sends that value to the coin
 * channel as countdown progress. It then asks the visitor to recompute offsets from three cached
 * views. Unlike SignRewardProgressBinder, it leaves the visitor's step and order untouched.
 */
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    public final class SignRewardViewBinder extends Lambda implements Function1 {
        public final CountingTableVisitor visitor;

        public SignRewardViewBinder(CountingTableVisitor countingTableVisitor) {
            super(1);
            this.visitor = countingTableVisitor;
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
            // Stays 0 when the reply, its promotion or its incentive list is null, or the list is
            // empty; otherwise it is the first item's value, e.g. items with values 5 and 8 give
            // 5.
            int i = 0;
            if (!(signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null)) {
                i = item.getValue();
            }
            AnalyticsEventsKt.trackEvent$default(Strings.decode("LlYLGBMAGxorWTcAJFgf"), null, null, null, null, null, null, null, null, null, null, 2046, null);
            // Progress is sent even when the value fell back to 0.
            Channels.getCoinChannel().setCountdownProgress(i);
            this.visitor.updateFlightOffsets((ImageView) this.visitor.findViewCached(ViewResIds.iconViewId), (TextView) this.visitor.findViewCached(ViewResIds.labelViewId), (ConstraintLayout) this.visitor.findViewCached(ViewResIds.containerViewId));
        }
    }
