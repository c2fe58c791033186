/*
 * Sends a sign-relation request with the same encoded key as the non-progress branch of
 * SignRewardDialogAction, but with SignTaskValueSetter as the callback, so a reply only updates
 * countdown progress and touches no view.
 */
package app.coin.view;

import app.analytics.Channels;
import app.bridge.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

    /**
     * Zero-argument Function0 that sends the task request with the amount and id held in the
     * shared refs.
     */
    public final class SignTaskRequestAction extends Lambda implements Function0 {
        public final Ref.DoubleRef amountRef;
        public final Ref.ObjectRef<String> idRef;

        public SignTaskRequestAction(Ref.DoubleRef doubleRef, Ref.ObjectRef<String> prefsStore) {
            super(0);
            this.amountRef = doubleRef;
            this.idRef = prefsStore;
        }

        @Override
        public Object invoke() {
            sendRequest();
            return Unit.INSTANCE;
        }

        public final void sendRequest() {
            // Amount and id are read from the refs at call time, so changes made to them after
            // construction are what gets sent.
            Channels.getCoinChannel().requestSignRelation(Strings.decode("OFYbGBNRBwETWBwbKUUb"), this.amountRef.element, this.idRef.element, SignTaskValueSetter.INSTANCE);
        }
    }
