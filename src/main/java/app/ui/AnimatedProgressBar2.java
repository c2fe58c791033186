/*
 * A ProgressBar whose progress is driven by one ValueAnimator at a time, kept in the animator
 * field. startAnimation replaces any previous animator, passes each animated int to the bar
 * through updateProgress and runs the caller's callback when the animator ends. cancelAnimation
 * stops the current animator and drops it.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridge.Strings;

public final class AnimatedProgressBar2 extends ProgressBar {

    static {
        new Companion(null);
    }

    public ValueAnimator animator;

    public AnimatedProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AnimatedProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Default-argument constructor: the bits in mask select which arguments fall back to their defaults.
     */
    public AnimatedProgressBar2(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example, mask
        // 4 from the two-argument constructor keeps attrs and passes (context, attrs, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Called on every animation frame. The animated value must be a boxed Integer, because the
     * cast to int unboxes it and any other type throws ClassCastException.
     */
    public static final void updateProgress(AnimatedProgressBar2 bar, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFwHByBeBl0FWRw="));
        } else {
            int progress = (int) animatedValue;
            // setProgress with animate set to true exists only from API 24, so older releases jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= 24) {
                bar.setProgress(progress, true);
            } else {
                bar.setProgress(progress);
            }

        }
    }

    public final void cancelAnimation() {

        ValueAnimator it = this.animator;
        if (it != null) {
            // Cancelling a started animator also fires its onAnimationEnd, so the callback given
            // to startAnimation runs here too.
            it.cancel();
        }

        this.animator = null;
    }

    /**
     * Animates the progress from 0 to 100 over ten seconds and invokes the callback when done.
     */
    public final void startAnimation(Function0<Unit> callback) {

        ValueAnimator it = this.animator;
        if (it != null) {
            // The old animator is cancelled before the field is replaced, and its end listener
            // still fires the earlier callback.
            it.cancel();
        }
        this.animator = ValueAnimator.ofInt(100);
        it = this.animator;
        if (it != null) {
            it.setDuration(10000L);
        }
        it = this.animator;
        if (it != null) {
            it.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateProgress(AnimatedProgressBar2.this, animation);
                }
            });
        }

        it = this.animator;
        if (it != null) {
            it.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A null callback is allowed and is skipped.
                    if (callback != null) {
                        callback.invoke();
                    }

                }
            });
        }

        it = this.animator;
        if (it != null) {
            it.start();
        }

    }

    public static final class Companion {

        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
