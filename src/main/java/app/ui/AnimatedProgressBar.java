/*
 * Drives a ProgressBar's value with a ValueAnimator, so callers can start a timed fill and then
 * pause, resume, stop or reset it. start builds a fresh animator with two listeners: an update
 * listener that pushes each animated integer into the bar and into the progress field, and a
 * lifecycle listener that keeps state in step and runs the caller's callback at the end. pause and
 * resume act only from the running and paused states respectively. stop and reset cancel the
 * animator, drop it and return state to idle.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.bridge.Strings;

public final class AnimatedProgressBar extends ProgressBar {
    /**
     * Current animation; null before the first start and after stop or reset, and replaced by each
     * call to start.
     */
    public ValueAnimator animator;
    /**
     * Last value written by updateProgress; stop and reset leave it unchanged, even though reset
     * sets the bar itself to 0.
     */
    public int progress;
    // 0 = idle, 1 = running, 2 = paused
    public int state;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the
     * two-argument constructor passes 4, so it keeps its attributes and uses style 0.
     */
    public AnimatedProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AnimatedProgressBar(final Context context, final AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Rejects a null context with an exception.
        Intrinsics.checkNotNullParameter(context, Strings.decode("L1gGBylPHA=="));
        new LinkedHashMap<>();
    }

    public static final void setState(AnimatedProgressBar animatedProgressBar, int state) {
        animatedProgressBar.state = state;
    }

    /**
     * Called on every animation frame; it writes the same value to the widget and to the progress
     * field.
     */
    public static final void updateProgress(AnimatedProgressBar animatedProgressBar, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(animatedProgressBar, Strings.decode("OF8BAGgH"));
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Each frame's value must be an Integer, as ofInt produces; a null value ends in a
        // NullPointerException.
        if (animatedValue == null) {
            throw new NullPointerException(Strings.decode("IkIEH2xUCR0iWBxTLlJIEC1EHFM4WEgdI1lFHTlbBFM4ThgWbFwHByBeBl0FWRw="));
        }
        int intValue = ((Integer) animatedValue).intValue();
        // The animated setProgress overload exists only from API 24; older versions jump straight
        // to the value.
        if (Build.VERSION.SDK_INT >= 24) {
            animatedProgressBar.setProgress(intValue, true);
        } else {
            animatedProgressBar.setProgress(intValue);
        }
        animatedProgressBar.progress = intValue;
    }

    public final void reset() {
        this.state = 0;
        setProgress(0);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }

    public final void resume() {
        // Acts only from the paused state, so resume while idle or running changes nothing.
        if (this.state == 2) {
            this.state = 1;
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.resume();
            }
        }
    }

    public final void pause() {
        // Acts only from the running state, so pausing twice or while idle has no effect.
        if (this.state == 1) {
            this.state = 2;
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.pause();
            }
        }
    }

    public final void start(long durationOut, final Function0<Unit> listener) {
        // Animates toward 100 over durationOut milliseconds.
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(100);
        this.animator = valueAnimatorOfInt;
        if (valueAnimatorOfInt != null) {
            valueAnimatorOfInt.setDuration(durationOut);
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    AnimatedProgressBar.updateProgress(AnimatedProgressBar.this, animation);
                }
            });
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            // Animator.cancel also delivers onAnimationEnd, so stop and reset run the caller's
            // listener and set state to idle as well.
            valueAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Function0<Unit> endCallback = listener;
                    if (endCallback != null) {
                        endCallback.invoke();
                    }
                    AnimatedProgressBar.setState(AnimatedProgressBar.this, 0);
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    super.onAnimationResume(animation);
                    AnimatedProgressBar.setState(AnimatedProgressBar.this, 1);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // State becomes running only when the animator actually begins, not when start
                    // is called.
                    AnimatedProgressBar.setState(AnimatedProgressBar.this, 1);
                }
            });
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.start();
        }
    }

    /**
     * Unlike reset, this leaves the bar showing whatever progress it had reached.
     */
    public final void stop() {
        this.state = 0;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }
}
