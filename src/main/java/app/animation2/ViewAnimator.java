package app.animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.util.u5e9u5e9u5e9u5dbu361_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu620u5d0u35fu5e9u5da_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d1u5dbu361u35fu5d0u5d1_2;

public final class ViewAnimator {
    public static final ConcurrentHashMap<View, Animator> animators = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap getAnimators() {
        return animators;
    }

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
        if (animators.get($this$animate) != null) {
            return;
        }
        // Remembers the running animator so the view is not animated twice
        final class RegisterAnimator extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu620u5d0u35fu5e9u5da_2 {
            public RegisterAnimator() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                register((ValueAnimator) o);
                return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
            }

            public final void register(ValueAnimator animator) {
                getAnimators().put($this$animate, animator);
            }
        }
        // Starts the animation again after a short pause while the view is still registered
        final class RestartWhileRegistered extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu620u5d0u35fu5e9u5da_2 {
            public RestartWhileRegistered() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                restart((ValueAnimator) o);
                return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
            }

            public final void restart(ValueAnimator animator) {
                if (getAnimators().get($this$animate) == null) {
                    return;
                }
                HandlerUtilsKt.runDelayed(300L, new DelayedAnimatorStart(animator));
            }
        }
        final class ApplyScale extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu620u5d0u35fu5e9u5da_2 {
            public ApplyScale() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                applyScale(((Number) o).floatValue());
                return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
            }

            public final void applyScale(float scale) {
                $this$animate.setScaleX(scale);
                $this$animate.setScaleY(scale);
            }
        }
        ValueAnimatorHelper.animate$default(ValueAnimatorHelper.INSTANCE, duration, null, new RegisterAnimator(), new RestartWhileRegistered(), new ApplyScale(), Arrays.copyOf(scales, scales.length), 2, null);
    }
}
