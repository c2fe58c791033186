/*
 * A do-nothing one-argument function, shared through INSTANCE, that accepts a Boolean, ignores it
 * and returns Unit.
 */
package app.coin.view;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

    public final class SignNoopBooleanAction extends Lambda implements Function1 {
        public static final SignNoopBooleanAction INSTANCE = new SignNoopBooleanAction();

        public SignNoopBooleanAction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Unboxing to boolean means a null argument throws NullPointerException before the
            // empty body is reached.
            applyFlag((Boolean) o);
            return Unit.INSTANCE;
        }

        public final void applyFlag(boolean z) {
        }
    }
