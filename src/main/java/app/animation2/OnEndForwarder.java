/*
 * One-argument function used as an end-of-animation callback that ignores the Animator it is given
 * and calls onEnd with the ValueAnimator captured at construction; a null onEnd makes it do
 * nothing.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnEndForwarder extends Lambda implements Function1 {
    public final Function1<ValueAnimator, Unit> onEnd;
    public final ValueAnimator animator;

    public OnEndForwarder(Function1<? super ValueAnimator, Unit> onEnd, ValueAnimator animator) {
        super(1);
        this.onEnd = (Function1<ValueAnimator, Unit>) onEnd;
        this.animator = animator;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument to Animator, so passing anything else throws
        // ClassCastException.
        invoke((Animator) o);
        return Unit.INSTANCE;
    }

    // Hands the owning ValueAnimator, not the listener argument, to the end callback
    public final void invoke(Animator ended) {
        Function1<ValueAnimator, Unit> callback = onEnd;
        if (callback != null) {
            callback.invoke(this.animator);
        }
    }
}
