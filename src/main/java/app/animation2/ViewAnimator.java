/*
 * Loops a uniform scale animation on a View until cancelled, keeping one registration per view in
 * the shared animators map. animate returns at once for a registered view; otherwise its start
 * callback registers the animator, updates set scaleX and scaleY, and the end callback, while the
 * view is still registered, passes a DelayedAnimatorStart to runDelayed with 300 ms. cancel only
 * removes the entry, so the running pass finishes and is not restarted.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewAnimator {
    public static final ConcurrentHashMap<View, Animator> animators = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap getAnimators() {
        return animators;
    }

    /**
     * Bit 1 of mask sets duration to 1000 ms and bit 2 replaces scales with an empty array.
     */
    public static void animate$default(View view, long duration, float[] scales, int mask, Object marker) {
        if ((mask & 1) != 0) {
            duration = 1000;
        }
        if ((mask & 2) != 0) {
            scales = new float[0];
        }
        animate(view, duration, scales);
    }

    public static final void cancel(View $this$cancel) {
        if (animators.containsKey($this$cancel)) {
            animators.remove($this$cancel);
        }
    }

    public static final void animate(View $this$animate, long duration, float[] scales) {
        // Registration happens in onStart, inside this call before the animator starts, so a
        // repeat call on the same thread already returns here.
        if (animators.get($this$animate) != null) {
            return;
        }
        // Remembers the running animator so the view is not animated twice
        final class RegisterAnimator extends Lambda implements Function1 {
            public RegisterAnimator() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                register((ValueAnimator) o);
                return Unit.INSTANCE;
            }

            public final void register(ValueAnimator animator) {
                getAnimators().put($this$animate, animator);
            }
        }
        // Starts the animation again after a short pause while the view is still registered
        final class RestartWhileRegistered extends Lambda implements Function1 {
            public RestartWhileRegistered() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                restart((ValueAnimator) o);
                return Unit.INSTANCE;
            }

            public final void restart(ValueAnimator animator) {
                // After cancel the lookup is null, so the loop stops here with the view left at
                // its last scale.
                if (getAnimators().get($this$animate) == null) {
                    return;
                }
                HandlerUtilsKt.runDelayed(300L, new DelayedAnimatorStart(animator));
            }
        }
        final class ApplyScale extends Lambda implements Function1 {
            public ApplyScale() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                applyScale(((Number) o).floatValue());
                return Unit.INSTANCE;
            }

            public final void applyScale(float scale) {
                $this$animate.setScaleX(scale);
                $this$animate.setScaleY(scale);
            }
        }
        // Mask 2 leaves the interpolator null; scales 1, 1.2, 1 grow the view by a fifth and
        // shrink it back each pass.
        ValueAnimatorHelper.animate$default(ValueAnimatorHelper.INSTANCE, duration, null, new RegisterAnimator(), new RestartWhileRegistered(), new ApplyScale(), Arrays.copyOf(scales, scales.length), 2, null);
    }
}
