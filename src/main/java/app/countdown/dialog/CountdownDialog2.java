/*
 * Shows a dialog that cannot be cancelled, loads an ad view chosen by its DialogState, runs a 4
 * second progress bar with a seconds-left hint, and animates a number in a text view for 12
 * seconds. onCreate calls setupViews, which wires the close and skip buttons, starts the progress
 * animator and loads the ad. show() starts the number animation 200 ms later. When progress
 * reaches 100, the close and skip buttons appear and the content hides. Each button may log an
 * event for the state and then calls finish, which cancels the animators, tears down the ad
 * through dismiss, runs the dismiss callback and posts an OptionsHolder on the default EventBus.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.reward.task.state.DialogState;
import app.core.options.OptionsHolder;
import app.dialog3.ViewIds;
import app.dialog3.LayoutIds;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;

public final class CountdownDialog2 extends BaseDialog {
   /**
    * Both callbacks may be null; each is checked before it is invoked.
    */
   public final Function0<Unit> onShownCallback;
   public final Function0<Unit> onDismissCallback;
   /**
    * Selects which ad is loaded and destroyed and which analytics event, if any, a button logs.
    */
   public DialogState state;
   /**
    * Both animators are set to null after cancel, so a later cancel through finish or dismiss is
    * skipped.
    */
   public ValueAnimator progressAnimator;
   public ValueAnimator countdownAnimator;

   public CountdownDialog2(Context context, DialogState state, Function0<Unit> onShownCallback, Function0<Unit> onDismissCallback) {
      // 24 and null are the default-argument mask and marker of the base constructor
      super(context, View.inflate(context, LayoutIds.COUNTDOWN_DIALOG, new FrameLayout(context)), -1, 0, 0, 24, null);
      this.state = state;
      this.onShownCallback = onShownCallback;
      this.onDismissCallback = onDismissCallback;
   }

   /**
    * Runs from show() through a delayed post and animates from 100 to 999 over 12000 ms; if the
    * text view is missing, no animation starts.
    */
   public static final void startCountdown(CountdownDialog2 dialog) {
      TextView countdownText = (TextView)dialog.findViewById(ViewIds.COUNTDOWN_TEXT);
      if (countdownText != null) {
         dialog.startCountdownAnimator(countdownText, Integer.valueOf(999), 12000L);
      }

   }

   public static final void onSkipClick(CountdownDialog2 dialog, View it) {
      dialog.trackStateEvent();
      dialog.finish();
   }

   /**
    * The suffix argument is the whole format string. Values below 100 are shown as 112, so a value
    * of -349.5 shows 112 and a value of 512.3 shows 512.3 in that format.
    */
   public static final void updateText(TextView textView, String suffix, ValueAnimator animation) {
      Object animatedValue = animation.getAnimatedValue();
      if (animatedValue instanceof Float) {
         Object shownValue;
         if (((Number)animatedValue).floatValue() < 100.0F) {
            shownValue = Float.valueOf(112.0F);
         } else {
            shownValue = animatedValue;
         }

         Object[] formatArgs = new Object[]{Float.valueOf(Math.abs(((Number)shownValue).floatValue()))};
         String text = String.format(suffix, Arrays.copyOf(formatArgs, formatArgs.length));
         textView.setText(text);
      }

   }

   public static final void onProgressFinished(CountdownDialog2 dialog) {
      dialog.showFallbackViews();
   }

   public static final void onCloseClick(CountdownDialog2 dialog, View it) {
      dialog.showStateMessage();
      dialog.finish();
   }

   /**
    * Called on each progress frame; it mirrors the value into the progress bar and either counts
    * the hint down or ends the progress.
    */
   public static final void onProgressUpdate(CountdownDialog2 dialog, Function0<Unit> onDone, ValueAnimator animation) {
      Object animatedValue = animation.getAnimatedValue();
      if (animatedValue instanceof Integer) {
         ProgressBar progressBar = (ProgressBar)dialog.findViewById(ViewIds.PROGRESS);
         if (progressBar != null) {
            progressBar.setProgress(((Number)animatedValue).intValue());
         }

         TextView hint;
         // At 100, the hint is set to GONE (8) and onDone runs; below 100 it is set to VISIBLE
         // (0).
         if (animatedValue.equals(100)) {
            hint = (TextView)dialog.findViewById(ViewIds.HINT);
            if (hint != null) {
               hint.setVisibility(8);
            }

            onDone.invoke();
         } else {
            hint = (TextView)dialog.findViewById(ViewIds.HINT);
            if (hint != null) {
               hint.setVisibility(0);
            }

            // A value of 60 gives 60 / 25 = 2, so the hint shows 2; values 0 to 24 show 4.
            TextView hintText = (TextView)dialog.findViewById(ViewIds.HINT);
            if (hintText != null) {
               // seconds left of the 4 second progress
               hintText.setText(String.valueOf(4 - ((Number)animatedValue).intValue() / 25));
            }
         }
      }

   }

   @Override
   public void dismiss() {
      // The countdown is cancelled after the base dismiss; cancelling also fires its end listener.
      super.dismiss();
      ValueAnimator animator = this.countdownAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.countdownAnimator = null;
      // Destroys the ad for the current state before the container's views are removed.
      this.applyStyle();
      FrameLayout adContainer = (FrameLayout)this.findViewById(ViewIds.AD_CONTAINER);
      if (adContainer != null) {
         adContainer.removeAllViews();
      }

      animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.progressAnimator = null;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupViews();
   }

   @Override
   public void show() {
      super.show();
      ImageView close = (ImageView)this.findViewById(ViewIds.CLOSE);
      if (close != null) {
         // The delay is posted on the close view, so the countdown starts only if that view
         // exists.
         close.postDelayed(() -> startCountdown(this), 200L);
      }

   }

   /**
    * Runs when progress finishes: it reveals close and skip and hides the content.
    */
   public final void showFallbackViews() {
      ImageView close = (ImageView)this.findViewById(ViewIds.CLOSE);
      if (close != null) {
         close.setVisibility(0);
      }

      ViewGroup content = (ConstraintLayout)this.findViewById(ViewIds.CONTENT);
      if (content != null) {
         content.setVisibility(8);
      }

      TextView skip = (TextView)this.findViewById(ViewIds.SKIP);
      if (skip != null) {
         skip.setVisibility(0);
      }

   }

   public final void showStateMessage() {
      String eventName;
      // Only COIN and STEP log an event here; other states return without tracking.
      switch(this.state) {
      case COIN:
         eventName = "";
         break;
      case STEP:
         eventName = "";
         break;
      default:
         return;
      }

      // The mask 131070 leaves only the first argument explicit, so the rest take their defaults.
      AnalyticsEventsKt.trackEvent$default(Strings.decode(eventName), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
   }

   /**
    * Cancels the number animation first so that its update listener cannot overwrite the text set
    * here. Width -2 is WRAP_CONTENT. For STEP with 0, fixed text is shown instead of "0".
    */
   public final void setCounter(int number) {
      ValueAnimator animator = this.countdownAnimator;
      if (animator != null) {
         animator.cancel();
      }

      TextView countdownText = (TextView)this.findViewById(ViewIds.COUNTDOWN_TEXT);
      ViewGroup.LayoutParams layoutParams;
      if (countdownText != null) {
         layoutParams = countdownText.getLayoutParams();
      } else {
         layoutParams = null;
      }

      if (layoutParams != null) {
         layoutParams.width = -2;
      }

      if (this.state == DialogState.STEP && number == 0) {
         countdownText = (TextView)this.findViewById(ViewIds.COUNTDOWN_TEXT);
         if (countdownText != null) {
            countdownText.setText(Strings.decode(""));
         }
      } else {
         countdownText = (TextView)this.findViewById(ViewIds.COUNTDOWN_TEXT);
         if (countdownText != null) {
            countdownText.setText(String.valueOf(number));
         }
      }

   }

   public final void startCountdownAnimator(final TextView textView, Number duration, long durationMs) {
      // The Number parameter is the end value, not a time; the animation runs from 100 to it over
      // durationMs.
      this.countdownAnimator = ValueAnimator.ofFloat(100.0F, duration.floatValue()).setDuration(durationMs);
      StringBuilder builder = new StringBuilder();
      StringBuilder withPrefix = builder.append(Strings.decode(""));
      String precision;
      // The precision part of the format depends on whether the end value is a Float;
      // startCountdown passes an Integer.
      if (duration instanceof Float) {
         precision = Strings.decode("");
      } else {
         precision = Strings.decode("");
      }

      String format = withPrefix.append(precision).append('f').toString();
      ValueAnimator animator = this.countdownAnimator;
      if (animator != null) {
         // CycleInterpolator(100) makes 100 sine cycles over the duration, which is 120 ms each
         // for 12000 ms. The fraction swings between -1 and 1, so values range from -799 to 999,
         // which is why updateText replaces values below 100.
         animator.setInterpolator(new CycleInterpolator(100.0F));
      }

      animator = this.countdownAnimator;
      if (animator != null) {
         animator.addUpdateListener((animation) -> {
            updateText(textView, format, animation);
         });
      }

      animator = this.countdownAnimator;
      if (animator != null) {
         animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               // This also runs when the animation is cancelled, so setCounter and dismiss both
               // leave this fixed text until setCounter writes its own.
               textView.setText(Strings.decode("fA=="));
            }
         });
      }

      animator = this.countdownAnimator;
      if (animator != null) {
         animator.start();
      }

   }

   public final void startProgress(Function0<Unit> onDone) {
      // With a single value the animator ends at 100; over 4000 ms that is 25 units per second,
      // which matches the divisor in the hint.
      this.progressAnimator = ValueAnimator.ofInt(100);
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.setDuration(4000L);
      }

      animator = this.progressAnimator;
      if (animator != null) {
         animator.addUpdateListener((animation) -> onProgressUpdate(this, onDone, animation));
      }

      animator = this.progressAnimator;
      if (animator != null) {
         animator.start();
      }

   }

   public final void setupViews() {
      // Back presses and outside touches cannot close the dialog; only the buttons close it,
      // through finish.
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      ImageView close = (ImageView)this.findViewById(ViewIds.CLOSE);
      if (close != null) {
         close.setOnClickListener((it) -> onCloseClick(this, it));
      }

      TextView skip = (TextView)this.findViewById(ViewIds.SKIP);
      if (skip != null) {
         skip.setOnClickListener((it) -> onSkipClick(this, it));
      }

      // When progress reaches 100, the close and skip buttons are shown.
      this.startProgress(() -> {
         onProgressFinished(CountdownDialog2.this);
         return Unit.INSTANCE;
      });
      this.attachStateView();
      Function0<Unit> shown = this.onShownCallback;
      if (shown != null) {
         shown.invoke();
      }

   }

   /**
    * Progress is cancelled and set to null before dismiss, so the cancel inside dismiss is
    * skipped. The dismiss callback runs only after the dialog and ad are torn down.
    */
   public final void finish() {
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.progressAnimator = null;
      this.dismiss();
      Function0<Unit> dismiss = this.onDismissCallback;
      if (dismiss != null) {
         dismiss.invoke();
      }

      EventBus.getDefault().post(new OptionsHolder());
   }

   /**
    * Uses the same state split as attachStateView, so the ad that was loaded is the one destroyed;
    * STEP, BONUS and other states take the default branch.
    */
   public final void applyStyle() {
      switch(this.state) {
      case COIN:
         Channels.getAdsChannel().destroyCover();
         break;
      case PHRASE:
         Channels.getAdsChannel().destroyEventWall();
         break;
      default:
         Channels.getAdsChannel().destroyTopon();
      }

   }

   /**
    * Logs on the skip path for COIN, STEP and BONUS; unlike showStateMessage, BONUS is included
    * here.
    */
   public final void trackStateEvent() {
      String eventName;
      switch(this.state) {
      case COIN:
         eventName = "";
         break;
      case STEP:
         eventName = "";
         break;
      case BONUS:
         eventName = "";
         break;
      default:
         return;
      }

      AnalyticsEventsKt.trackEvent$default(Strings.decode(eventName), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
   }

   /**
    * Loads a native ad into the ad container for the state; dismiss later destroys it and clears
    * the container.
    */
   public final void attachStateView() {
      switch(this.state) {
      case COIN:
         Channels.getAdsChannel().loadFeedNative((FrameLayout)this.findViewById(ViewIds.AD_CONTAINER), null);
         break;
      case PHRASE:
         Channels.getAdsChannel().loadWallSDKNative((FrameLayout)this.findViewById(ViewIds.AD_CONTAINER), null);
         break;
      default:
         Channels.getAdsChannel().loadToponNativeBack((FrameLayout)this.findViewById(ViewIds.AD_CONTAINER), null);
      }

   }
}
