/*
 * Builds, configures and starts a float ValueAnimator in one call, passing each animated value to
 * onUpdate and the animator to onStart and onEnd; animate$default fills in defaults first.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueAnimatorHelper {
    public static final ValueAnimatorHelper INSTANCE = new ValueAnimatorHelper();

    /**
     * Set bits of mask pick defaults: 1 sets 700 ms, 2 clears the interpolator, 4 onStart, 8
     * onEnd, 16 onUpdate.
     */
    public static void animate$default(ValueAnimatorHelper valueAnimatorHelper, long duration, Interpolator interpolator, Function1 onStart, Function1 onEnd, Function1 onUpdate, float[] values, int mask, Object marker) {
        if ((mask & 1) != 0) {
            duration = 700;
        }
        if ((mask & 2) != 0) {
            interpolator = null;
        }
        if ((mask & 4) != 0) {
            onStart = null;
        }
        if ((mask & 8) != 0) {
            onEnd = null;
        }
        if ((mask & 16) != 0) {
            onUpdate = null;
        }
        valueAnimatorHelper.animate(duration, interpolator, onStart, onEnd, onUpdate, values);
    }

    public static final void dispatchUpdate(Function1 onUpdate, ValueAnimator animator) {
        if (onUpdate != null) {
            Object animatedValue = animator.getAnimatedValue();
            // The cast holds because animate builds the animator with ofFloat, so the animated
            // value is a Float.
            onUpdate.invoke(((Float) animatedValue).floatValue());
        }
    }

    public final void animate(long duration, Interpolator interpolator, Function1<? super ValueAnimator, Unit> onStart, Function1<? super ValueAnimator, Unit> onEnd, Function1<? super Float, Unit> onUpdate, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(Arrays.copyOf(values, values.length)).setDuration(duration);
        // For a ValueAnimator, a null interpolator gives linear timing.
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(updated -> dispatchUpdate(onUpdate, updated));
        // Mask 13 leaves only the end callback set
        animator.addListener(new AnimatorCallbacks(null, new OnEndForwarder(onEnd, animator), null, null, 13, null));
        // onStart runs synchronously before start(), so anything it records is in place before the
        // first frame or end event.
        if (onStart != null) {
            onStart.invoke(animator);
        }
        animator.start();
    }
}
