/*
 * Adapts Animator.AnimatorListener to four optional Kotlin function callbacks, one per event, each
 * receiving the animator the event came from. A callback left null makes its event a no-op, so a
 * caller can listen for just one event.
 */
package app.animation2;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class AnimatorCallbacks implements Animator.AnimatorListener {
    public final Function1<Animator, Unit> onCancel;
    public final Function1<Animator, Unit> onEnd;
    public final Function1<Animator, Unit> onRepeat;
    public final Function1<Animator, Unit> onStart;

    /**
     * Each set bit of mask replaces one argument with null before delegating: 1 drops onRepeat, 2
     * onEnd, 4 onCancel, 8 onStart; for example 13 = 1 + 4 + 8 keeps only onEnd. The marker
     * argument is not read.
     */
    public AnimatorCallbacks(Function1 onRepeat, Function1 onEnd, Function1 onCancel, Function1 onStart, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : onRepeat, (mask & 2) != 0 ? null : onEnd, (mask & 4) != 0 ? null : onCancel, (mask & 8) != 0 ? null : onStart);
    }

    public AnimatorCallbacks(Function1<? super Animator, Unit> onRepeat, Function1<? super Animator, Unit> onEnd, Function1<? super Animator, Unit> onCancel, Function1<? super Animator, Unit> onStart) {
        this.onRepeat = (Function1<Animator, Unit>) onRepeat;
        this.onEnd = (Function1<Animator, Unit>) onEnd;
        this.onCancel = (Function1<Animator, Unit>) onCancel;
        this.onStart = (Function1<Animator, Unit>) onStart;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // The field is final and may be null; reading it once into a local and checking it keeps
        // an absent callback from throwing.
        Function1<Animator, Unit> callback = this.onRepeat;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Function1<Animator, Unit> callback = this.onEnd;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Function1<Animator, Unit> callback = this.onCancel;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Function1<Animator, Unit> callback = this.onStart;
        if (callback != null) {
            callback.invoke(animation);
        }
    }
}
