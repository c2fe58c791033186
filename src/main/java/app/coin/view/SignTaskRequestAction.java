package app.coin.view;

import app.analytics.Channels;
import app.bridge.Strings;
import kotlin.util.Unit;
import runtime.jvm.functions.AdCloseCallback;
import runtime.jvm.internal.DoubleRef;
import runtime.jvm.internal.LambdaBase;
import runtime.jvm.internal.PrefsStore;

    /**
     * Zero-argument AdCloseCallback that sends the task request with the amount and id held in the
     * shared refs.
     */
    public final class SignTaskRequestAction extends LambdaBase implements AdCloseCallback {
        public final DoubleRef amountRef;
        public final PrefsStore<String> idRef;

        public SignTaskRequestAction(DoubleRef doubleRef, PrefsStore<String> prefsStore) {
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
            // The element fields are read when the request is sent, so later writes to the shared
            // refs are seen. The result goes to SignTaskValueSetter.
            Channels.getCoinChannel().requestTask(Strings.decode("OFYbGBNRBwETWBwbKUUb"), this.amountRef.element, this.idRef.element, SignTaskValueSetter.INSTANCE);
        }
    }
