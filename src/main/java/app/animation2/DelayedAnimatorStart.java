/*
 * Wraps one ValueAnimator in a no-argument function whose invocation calls start() on it, so the
 * start can be passed where a Function0 is expected and run later.
 */
package app.animation2;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedAnimatorStart extends Lambda implements Function0 {
    public final ValueAnimator animator;

    public DelayedAnimatorStart(ValueAnimator animator) {
        super(0);
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        start();
        return Unit.INSTANCE;
    }

    public final void start() {
        animator.start();
    }
}
