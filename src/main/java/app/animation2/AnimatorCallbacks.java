package app.animation2;

import android.animation.Animator;

import kotlin.util.u5e9u5e9u5e9u5dbu361_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu620u5d0u35fu5e9u5da_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

public class AnimatorCallbacks implements Animator.AnimatorListener {
    public final u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> onCancel;
    public final u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> onEnd;
    public final u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> onRepeat;
    public final u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> onStart;

    public AnimatorCallbacks(u5dbu620u5d0u35fu5e9u5da_2 onRepeat, u5dbu620u5d0u35fu5e9u5da_2 onEnd, u5dbu620u5d0u35fu5e9u5da_2 onCancel, u5dbu620u5d0u35fu5e9u5da_2 onStart, int mask, u620u5db_2 marker) {
        this((mask & 1) != 0 ? null : onRepeat, (mask & 2) != 0 ? null : onEnd, (mask & 4) != 0 ? null : onCancel, (mask & 8) != 0 ? null : onStart);
    }

    public AnimatorCallbacks(u5dbu620u5d0u35fu5e9u5da_2<? super Animator, u5e9u5e9u5e9u5dbu361_2> onRepeat, u5dbu620u5d0u35fu5e9u5da_2<? super Animator, u5e9u5e9u5e9u5dbu361_2> onEnd, u5dbu620u5d0u35fu5e9u5da_2<? super Animator, u5e9u5e9u5e9u5dbu361_2> onCancel, u5dbu620u5d0u35fu5e9u5da_2<? super Animator, u5e9u5e9u5e9u5dbu361_2> onStart) {
        this.onRepeat = (u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2>) onRepeat;
        this.onEnd = (u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2>) onEnd;
        this.onCancel = (u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2>) onCancel;
        this.onStart = (u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2>) onStart;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> callback = this.onRepeat;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> callback = this.onEnd;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> callback = this.onCancel;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        u5dbu620u5d0u35fu5e9u5da_2<Animator, u5e9u5e9u5e9u5dbu361_2> callback = this.onStart;
        if (callback != null) {
            callback.invoke(animation);
        }
    }
}
