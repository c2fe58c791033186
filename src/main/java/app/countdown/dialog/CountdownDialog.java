/*
 * Shows a non-cancellable dialog that fills a container with content picked by a state value, runs
 * a six-second tick countdown and only then reveals the skip and close controls. Showing the
 * dialog starts the countdown, and 200 ms later an oscillating number animation on the title. When
 * the countdown ends, the skip and close controls appear. Either control goes through
 * closeAndNotify, which stops the timer and animator, releases what bindStateViews loaded for the
 * same state, runs the dismissal callback and posts an event on the default EventBus. The state
 * field is read by setup, the analytics calls and teardown, so they must all see the same value.
 */
package app.countdown.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.reward.task.state.DialogState;
import app.dialog3.LayoutIds;
import app.dialog3.ViewIds;
import app.timer.TickCountDownTimer;
import app.dialog3.AppConfig;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.bridge.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks may be null and are checked before each call; state must not be null, because
 * switching on a null enum throws NullPointerException.
 */
public final class CountdownDialog extends BaseDialog {

    public final Function0<Unit> onCreated;

    public final Function0<Unit> onDismissed;

    public final Function0<Unit> onSkip;

    /**
     * Public and mutable, but bindStateViews and runStateAction must see the same value, or
     * teardown releases a different slot from the one that was loaded.
     */
    public DialogState state;

    public TickCountDownTimer timer;

    public ValueAnimator animator;

    public CountdownDialog(Context context, DialogState state,
                    Function0<Unit> onDismissed,
                    Function0<Unit> onCreated,
                    Function0<Unit> onSkip) {
        // The inflated view is built statically because it has to exist before the superclass
        // constructor runs.
        super(context, createView(context), -1, 0, 0, 24, null);

        this.state = state;
        this.onDismissed = onDismissed;
        this.onCreated = onCreated;
        this.onSkip = onSkip;
    }

    private static View createView(Context context) {
        // Passing a root makes inflate attach the layout to it and return that root, so the dialog
        // content is the FrameLayout wrapper.
        View view = View.inflate(context, LayoutIds.countdownDialog, new FrameLayout(context));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs here, before show() starts the timer, so listeners and state content are
        // in place first.
        setupViews();
    }

    @Override
    public void show() {
        super.show();
        startCountdown(() -> {
            onCountdownFinished();
            return Unit.INSTANCE;
        });
        ImageView closeIcon = findViewById(ViewIds.closeIcon);
        if (closeIcon != null) {
            // Posting through the close icon delays the title animation by 200 ms on the UI
            // thread, and it only runs if that view exists.
            closeIcon.postDelayed(() -> {
                startTextAnimation();
            }, 200L);
        }
    }

    @Override
    public void dismiss() {
        // dismiss() cancels both, so a dialog closed early leaves no timer tick or animation frame
        // writing to its views.
        super.dismiss();
        if (animator != null) {
            // If the animation is still running, cancel also fires onAnimationEnd, which runs
            // setCounterValue(0) before the field is cleared.
            animator.cancel();
        }
        animator = null;

        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    private void startTextAnimation() {
        TextView title = findViewById(ViewIds.title);
        if (title == null) return;
        // Passed as an Integer, which selects the integer variant of the format
        int goTo = 999;
        // The title runs 12000 ms between 100 and 999; when it ends, setCounterValue(0) swaps the
        // title for the counter.
        startAnimation(title, goTo, 12000, () -> {
            setCounterValue(0);
            return Unit.INSTANCE;
        });
    }

    public final void startAnimation(TextView view, Number goTo, long duration, Function0<Unit> onAnimationEnd) {
        float startValue = 100;
        // The start value of 100 is fixed, and the update listener clamps against the same 100.
        animator = ValueAnimator.ofFloat(startValue, goTo.floatValue()).setDuration(duration);
        // The format depends on whether the target value is a Float
        String format = Strings.decode("") + Strings.decode(goTo instanceof Float ? "" : "") + "f";
        // CycleInterpolator(100) gives sin(2π·100·t), so the value swings 100 times between
        // 100−899 and 999, one swing every 120 ms here. At t=0.0025 it reaches 999, and at
        // t=0.0075 it drops to −799.
        if (animator != null) animator.setInterpolator(new CycleInterpolator(100));
        if (animator != null)
            animator.addUpdateListener(valueAnimator -> {
                updateAnimatedText(view, format, valueAnimator);
            });
        // The end listener runs on normal completion and also on cancel, so the text reset and
        // callback happen either way.
        if (animator != null) animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setText(Strings.decode("fA=="));
                Function0<Unit> endCallback = onAnimationEnd;
                if (endCallback != null) {
                    endCallback.invoke();
                }
            }
        });
        if (animator != null) animator.start();
    }

    private static void updateAnimatedText(TextView view, String format, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        // ValueAnimator.ofFloat always yields Float values, so every frame takes this branch.
        if (animatedValue instanceof Float) {
            // Values below the start value are shown as 112
            if (((Number) animatedValue).floatValue() < 100.0f) {
                // Example: the −799 frame at t=0.0075 becomes 112, so the text never drops below
                // the start value.
                animatedValue = 112f;
            }
            view.setText(String.format(format, Arrays.copyOf(new Object[]{Float.valueOf(Math.abs(((Number) animatedValue).floatValue()))}, 1)));
        }
    }

    private void onCountdownFinished() {
        showResult();
    }

    public final void updateDescription() {
        String str;
        // Only PENDING, RUNNING and DONE send an event; any other state returns without tracking.
        switch (state) {
            case PENDING:
                str = Strings.decode("");
                break;
            case RUNNING:
                str = Strings.decode("");
                break;
            case DONE:
                str = Strings.decode("");
                break;
            default:
                return;
        }
        // The mask 131070 has bits 1 to 16 set, so every argument after the event name takes its
        // default value.
        AnalyticsEventsKt.trackEvent$default(str, null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, 131070, null);
    }

    public final void updateTitle() {
        String str;
        // Only PENDING and RUNNING are tracked on close; every other state returns without sending
        // an event.
        switch (state) {
            case PENDING:
                str = Strings.decode("");
                break;
            case RUNNING:
                str = Strings.decode("");
                break;
            default:
                return;
        }

        AnalyticsEventsKt.trackEvent$default(str, null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, 131070, null);
    }

    public final void setupViews() {
        // Back presses and outside touches cannot close the dialog, so only the skip and close
        // controls can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (onCreated != null) onCreated.invoke();

        bindStateViews();

        // Clicks are wired even while these controls are hidden; showResult makes them visible
        // when the countdown ends.
        ImageView closeIcon = findViewById(ViewIds.closeIcon);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(v -> onCloseClicked());
        }

        TextView skip = findViewById(ViewIds.skip);
        if (skip != null) {
            skip.setOnClickListener(v -> onSkipClicked());
        }
    }

    public final void startCountdown(Function0<Unit> callback) {
        // Ticks every second for six seconds, showing the remaining value
        timer = new TickCountDownTimer(
                6 * 1000, 1000,
                tick -> {
                    long time = tick;
                    TextView textView = findViewById(ViewIds.tickText);
                    if (textView != null) {
                        // Each tick writes its value into tickText, if that view exists.
                        textView.setText(Strings.decode("") + time + "");
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // On completion the callback from show() runs onCountdownFinished, which
                    // reveals the skip and close controls.
                    callback.invoke();
                    return Unit.INSTANCE;
                });
        if (timer != null) timer.start();
    }

    public final void setCounterValue(int counter) {
        ViewGroup.LayoutParams counterLayout = null;
        TextView textView = findViewById(ViewIds.counter);
        if (textView != null) {
            counterLayout = textView.getLayoutParams();
        }
        if (counterLayout != null) {
            // -2 is WRAP_CONTENT, so the counter sizes to the number set below.
            counterLayout.width = -2;
        }
        if (animator != null) {
            // Cancelling here stops any remaining frames; on an animator that has already ended,
            // cancel has no effect.
            animator.cancel();
        }
        TextView title = findViewById(ViewIds.title);
        if (title != null) {
            // GONE removes the title from layout, so the counter takes its place.
            title.setVisibility(View.GONE);
        }
        TextView tv = findViewById(ViewIds.counter);
        if (tv != null) tv.setText(String.valueOf(counter));
    }

    public final void bindStateViews() {
        // Each state loads one kind of content into the container; runStateAction releases the
        // same kind for the same state.
        switch (state) {
            case PENDING:
                Channels.getAdsChannel().loadRectangle(findViewById(ViewIds.container), null);
                break;
            case RUNNING:
                Channels.getAdsChannel().loadMergeInsertNative(findViewById(ViewIds.container), null);
                break;
            case DONE:
                Channels.getAdsChannel().loadRectangleCover(findViewById(ViewIds.container), null);
                break;
            case RETRY:
                // RETRY is the only case that does not use the ads channel.
                AppConfig.INSTANCE.attach(findViewById(ViewIds.container));
                break;
            case CANCELLED:
                Channels.getAdsChannel().loadGuide(findViewById(ViewIds.container), null);
                break;
            case TIMEOUT:
                Channels.getAdsChannel().loadToponNative(findViewById(ViewIds.container), null);
                break;
            case RESULT:
                Channels.getAdsChannel().loadBackAds(findViewById(ViewIds.container), null);
                break;
            case CLOSED:
                Channels.getAdsChannel().loadBackInsertAds(findViewById(ViewIds.container), null);
                break;
            case ERROR:
                Channels.getAdsChannel().loadColdClick(findViewById(ViewIds.container), null);
                break;
            case LOADING:
                Channels.getAdsChannel().loadOpenClick(findViewById(ViewIds.container), null);
                break;
            case HIDDEN:
                Channels.getAdsChannel().loadBack(findViewById(ViewIds.container), null);
                break;
        }
    }

    private void onSkipClicked() {
        updateDescription();
        if (onSkip != null) onSkip.invoke();
        // Tracking and onSkip run before closeAndNotify, so they run while the state-specific
        // content is still loaded.
        closeAndNotify();
    }

    private void onCloseClicked() {
        updateTitle();
        // The close path skips onSkip; the rest of the teardown is the same as skip.
        closeAndNotify();
    }

    public final void closeAndNotify() {
        // dismiss() runs first, so the timer and animator are stopped before resources are
        // released and listeners are notified.
        dismiss();
        runStateAction();
        if (onDismissed != null) onDismissed.invoke();
        // A new OptionsHolder is posted on the default EventBus after every close, whatever the
        // state.
        EventBus.getDefault().post(new app.core.options.OptionsHolder());
    }

    public final void runStateAction() {
        // Mirrors bindStateViews case for case; RETRY re-initialises AppConfig instead of
        // destroying anything.
        switch (state) {
            case PENDING:
                Channels.getAdsChannel().destroyRectangle();
                break;
            case RUNNING:
                Channels.getAdsChannel().destroyMergeInsertNative();
                break;
            case DONE:
                Channels.getAdsChannel().destroyRectangleCover();
                break;
            case RETRY:
                AppConfig.INSTANCE.init();
                break;
            case CANCELLED:
                Channels.getAdsChannel().destroyGuide();
                break;
            case TIMEOUT:
                Channels.getAdsChannel().destroyToponNative();
                break;
            case RESULT:
                Channels.getAdsChannel().destroyBackAds();
                break;
            case CLOSED:
                Channels.getAdsChannel().destroyBackInsertAds();
                break;
            case ERROR:
                Channels.getAdsChannel().destroyColdClick();
                break;
            case LOADING:
                Channels.getAdsChannel().destroyOpenClick();
                break;
            case HIDDEN:
                Channels.getAdsChannel().destroyBack();
                break;
        }
    }

    public final void showResult() {
        TextView tickText = findViewById(ViewIds.tickText);
        if (tickText != null) {
            // INVISIBLE keeps the tick text's space in the layout, so the controls shown below do
            // not shift.
            tickText.setVisibility(View.INVISIBLE);
        }
        TextView skip = findViewById(ViewIds.skip);
        if (skip != null) {
            skip.setVisibility(View.VISIBLE);
        }
        ImageView closeIcon = findViewById(ViewIds.closeIcon);
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }
}
