/*
 * Handles a sign-relation reply on the progress path. It first moves the visitor to the shared
 * count and switches it to reverse order. It then takes the value of the first incentive in the
 * reply's promotion, logs an analytics event and pushes that value to the coin channel's countdown
 * progress. Finally it asks the visitor to recompute its offsets from three cached views. The
 * count comes from an IntRef, so the step used is whatever the ref holds when the reply arrives.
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
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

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
            // Step and order are set before the null checks, so they change even when the reply is
            // null or carries no incentive.
            this.visitor.setStep(this.countRef.element);
            this.visitor.reverseOrder = true;
            int i = 0;
            // Each link may be null, and getOrNull returns null on an empty list; any missing link
            // leaves the value at 0, e.g. a promotion with an empty incentive list sends 0.
            if (!(signRelationTaskBean == null || (promotion = signRelationTaskBean.getPromotion()) == null || (incentContents = promotion.getIncentContents()) == null || (item = CollectionsKt.getOrNull(incentContents, 0)) == null)) {
                i = item.getValue();
            }
            // Same event name as SignRewardViewBinder; mask 2046 passes only the name and leaves
            // the rest at their defaults.
            AnalyticsEventsKt.trackEvent$default(Strings.decode("LlYLGBMAGxorWTcAJFgf"), null, null, null, null, null, null, null, null, null, null, 2046, null);
            Channels.getCoinChannel().setCountdownProgress(i);
            // The three views are fetched through the visitor's cache by the ids in ViewResIds and
            // cast to the parameter types.
            this.visitor.updateFlightOffsets((ImageView) this.visitor.findViewCached(ViewResIds.iconViewId), (TextView) this.visitor.findViewCached(ViewResIds.labelViewId), (ConstraintLayout) this.visitor.findViewCached(ViewResIds.containerViewId));
        }
    }
