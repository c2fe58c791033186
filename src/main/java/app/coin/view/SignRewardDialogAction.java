/*
 * Logs an analytics event, then sends a sign-relation request through the coin channel. It reads
 * the amount, id and count from shared Kotlin refs when it runs, not when it is built. Comparing
 * the count with the visitor's current step picks both the request key and the callback. The
 * progress path uses SignRewardProgressBinder, which also moves the visitor's step. The other path
 * uses SignRewardViewBinder, which only refreshes the value and the views.
 */
package app.coin.view;

import app.coin.ui.view.CountingTableVisitor;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.bridge.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

    public final class SignRewardDialogAction extends Lambda implements Function0 {
        /**
         * Ref holders are shared with whoever created them, so later writes to their element
         * fields are seen by execute.
         */
        public final Ref.IntRef countRef;
        public final CountingTableVisitor visitor;
        public final Ref.DoubleRef amountRef;
        public final Ref.ObjectRef<String> idRef;

        public SignRewardDialogAction(Ref.IntRef countRef, CountingTableVisitor visitor, Ref.DoubleRef amountRef, Ref.ObjectRef<String> idRef) {
            super(0);
            this.countRef = countRef;
            this.visitor = visitor;
            this.amountRef = amountRef;
            this.idRef = idRef;
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // The mask 2046 sets bits 1 to 10, so only the event name is supplied and the ten null
            // slots take their defaults.
            AnalyticsEventsKt.trackEvent$default(Strings.decode("JFgFFhNFDRc8XA8sPlIbBiBDNwAkWB8="), null, null, null, null, null, null, null, null, null, null, 2046, null);
            // A count above the visitor's limit takes the progress request
            if (this.countRef.element > this.visitor.currentStep) {
                // Example: count 3 with currentStep 2 lands here, and the binder gets the ref
                // itself, so its bind sets the step to whatever the count holds then; count 2 with
                // step 2 takes the else branch.
                Channels.getCoinChannel().requestSignRelation(Strings.decode("OFYbGBMADBI1RA=="), this.amountRef.element, this.idRef.element, new SignRewardProgressBinder(this.visitor, this.countRef));
            } else {
                Channels.getCoinChannel().requestSignRelation(Strings.decode("OFYbGBNRBwETWBwbKUUb"), this.amountRef.element, this.idRef.element, new SignRewardViewBinder(this.visitor));
            }
        }
    }
