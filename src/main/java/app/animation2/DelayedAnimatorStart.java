package app.animation2;

import android.animation.ValueAnimator;

import kotlin.util.u5e9u5e9u5e9u5dbu361_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu5e9u361u5e9u5d0u620;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d1u5dbu361u35fu5d0u5d1_2;

public final class DelayedAnimatorStart extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu5e9u361u5e9u5d0u620 {
    public final ValueAnimator animator;

    public DelayedAnimatorStart(ValueAnimator animator) {
        super(0);
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        start();
        return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
    }

    public final void start() {
        animator.start();
    }
}
