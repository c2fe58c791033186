/*
 * Zero-argument function reference bound to a WithdrawFragment: invoke calls refresh, which asks
 * that fragment to show its loading state, then returns the unit value.
 */
package app.mine.wallet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import app.bridge.StringDecoder;

public final class RefreshAction extends FunctionReferenceImpl implements Function0 {
    @Override // runtime.jvm.functions.AdCloseCallback
    public Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    public RefreshAction(Object obj) {
        // obj is stored as the receiver that refresh later casts to WithdrawFragment.
        super(0, obj, WithdrawFragment.class, StringDecoder.decode("I1k/GjhfDAEtQCwaLVsHFA9bBwAp"), StringDecoder.decode("I1k/GjhfDAEtQCwaLVsHFA9bBwApHzJaGg=="), 0);
    }

    // Returns the object this reference is bound to
    public static final Object receiverOf(RefreshAction action) {
        return action.receiver;
    }

    public final void refresh() {
        // Mask 1 marks the first argument as defaulted, so the passed false is ignored and
        // showLoading's own default applies.
        WithdrawFragment.showLoading$default((WithdrawFragment) receiverOf(this), false, 1, null);
    }
}
