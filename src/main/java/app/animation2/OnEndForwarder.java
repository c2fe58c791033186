package app.animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.util.u5e9u5e9u5e9u5dbu361_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu620u5d0u35fu5e9u5da_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d1u5dbu361u35fu5d0u5d1_2;

public final class OnEndForwarder extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu620u5d0u35fu5e9u5da_2 {
    public final u5dbu620u5d0u35fu5e9u5da_2<ValueAnimator, u5e9u5e9u5e9u5dbu361_2> onEnd;
    public final ValueAnimator animator;

    public OnEndForwarder(u5dbu620u5d0u35fu5e9u5da_2<? super ValueAnimator, u5e9u5e9u5e9u5dbu361_2> onEnd, ValueAnimator animator) {
        super(1);
        this.onEnd = (u5dbu620u5d0u35fu5e9u5da_2<ValueAnimator, u5e9u5e9u5e9u5dbu361_2>) onEnd;
        this.animator = animator;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Animator) o);
        return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
    }

    // Hands the owning ValueAnimator, not the listener argument, to the end callback
    public final void invoke(Animator ended) {
        u5dbu620u5d0u35fu5e9u5da_2<ValueAnimator, u5e9u5e9u5e9u5dbu361_2> callback = onEnd;
        if (callback != null) {
            callback.invoke(this.animator);
        }
    }
}
