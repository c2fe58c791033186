/*
 * Adapts a one-argument function call into showing a Dialog on a bound WithdrawFragment: invoke
 * casts its argument, accept rejects null and forwards it to the fragment, and the unit value is
 * returned.
 */
package app.mine.wallet;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import app.bridge.StringDecoder;

public final class DialogConsumer extends FunctionReferenceImpl implements Function1 {
    @Override // runtime.jvm.functions.OneArgFunction
    public Object invoke(Object obj) {
        accept((Dialog) obj);
        return Unit.INSTANCE;
    }

    /**
     * obj becomes the receiver that accept casts to WithdrawFragment, so an object of any other
     * type fails there.
     */
    public DialogConsumer(Object obj) {
        super(1, obj, WithdrawFragment.class, StringDecoder.decode("I1krHyVUAzYtRQYwI14GAA=="), StringDecoder.decode("I1krHyVUAzYtRQYwI14GAGR7CR0oRQcaKBgJAzwYLBotWwcUdx4+"), 0);
    }

    public final void accept(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode("PAc="));
        WithdrawFragment.access$showDialog((WithdrawFragment) this.receiver, dialog);
    }
}
