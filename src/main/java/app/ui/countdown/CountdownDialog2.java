/*
 * Shows a usage count from UsageTracker and, unless isDailyLimitReached or isStreakReached holds,
 * counts down once per second through the rest of the hour since getLastUseTime. show() fills the
 * text and starts a TickTimer kept in timer, and the dismiss listener set in onCreate cancels and
 * clears it. The confirm button picks one of three outcomes from UsageTracker state, and the two
 * limit cases show a toast before dismissing.
 */
package app.ui.countdown;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.toast.util.ToastHelper;
import app.usage.UsageTracker;
import java.text.DecimalFormat;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownDialog2 extends BaseDialog {
    /**
     * Set only by updateCountdown and cancelled and nulled by onDismiss, so a dismissed dialog's
     * timer stops updating its views.
     */
    public CountDownTimer timer;

    public CountdownDialog2(Context context) {
        // The layout is inflated by a static helper because only static code may run ahead of the
        // super call.
        super(context, inflateCountdown(context), -1, 0, 0, 24, null);
    }

    /**
     * Inflating into a new FrameLayout root attaches the layout to it, so the returned view is
     * that FrameLayout wrapper and not the layout's own root.
     */
    private static View inflateCountdown(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        View view = View.inflate(context, ResourceIds.countdownLayout, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(view, Strings.decode(""));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // Cancels the timer however the dialog goes away, whether by close, by confirm or by back.
        setOnDismissListener(dialog -> onDismiss(this, dialog));
    }

    public final void bindViews() {
        ImageView closeButton = (ImageView) findViewById(ViewIds2.closeButton);
        // Both lookups are null-checked, so a layout that lacks either view still opens, just
        // without that handler.
        if (closeButton != null) closeButton.setOnClickListener(v -> onCancelClick(this, v));
        FrameLayout confirm = (FrameLayout) findViewById(ViewIds2.confirmLayout);
        if (confirm != null) confirm.setOnClickListener(v -> onConfirmClick(this, v));
    }

    public static final void onCancelClick(CountdownDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        dialog.dismiss();
    }

    public static final void onConfirmClick(CountdownDialog2 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        // The streak check comes before the daily limit, so when both hold only this first branch
        // runs.
        if (UsageTracker.Companion.isStreakReached()) {
            Context context = app.info.AppUtils.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.decode(""));
            ToastHelper.show(context, Strings.decode(""), 0);
            dialog.dismiss();
        } else if (UsageTracker.Companion.isDailyLimitReached()) {
            // Writes the remaining count into countText just before dismissing, and the dismiss
            // listener then stops any timer.
            int remaining = UsageTracker.Companion.getRemainingCount();
            TextView countText = (TextView) dialog.findViewById(ViewIds2.countText);
            if (countText != null) countText.setText(Strings.decode("") + remaining + Strings.decode(""));
            Context context = app.info.AppUtils.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.decode(""));
            ToastHelper.show(context, Strings.decode(""), 0);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    public static final void onDismiss(CountdownDialog2 dialog, DialogInterface it) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        CountDownTimer tmr = dialog.timer;
        // Null when show() took the limit branch, or when the dialog was already dismissed once.
        if (tmr != null) tmr.cancel();
        dialog.timer = null;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which calls onCreate on the first show, so the views exist by
        // the time they are looked up.
        updateCountdown();
    }

    public final void updateCountdown() {
        int streak = UsageTracker.Companion.getStreak();
        TextView countText = (TextView) findViewById(ViewIds2.countText);
        if (countText != null) countText.setText(Strings.decode("") + streak + Strings.decode(""));
        // Either limit replaces the countdown with a fixed message and starts no new timer.
        if (UsageTracker.Companion.isDailyLimitReached() || UsageTracker.Companion.isStreakReached()) {
            TextView msg = (TextView) findViewById(ViewIds2.messageText);
            if (msg != null) msg.setText(Strings.decode(""));
        } else {
            // 从 getLastUseTime() 起算一小时的剩余毫秒数
            long millisInFuture = 3600000 - (System.currentTimeMillis() - UsageTracker.Companion.getLastUseTime());
            // If more than an hour has passed, the value is zero or negative, and CountDownTimer
            // then calls onFinish at once without ticking.
            CountDownTimer newTimer = new TickTimer(millisInFuture);
            this.timer = newTimer;
            if (newTimer != null) newTimer.start();
        }
    }

    /**
     * An inner class, so its findViewById calls reach the enclosing dialog's views; it ticks every
     * 1000 ms.
     */
    public final class TickTimer extends CountDownTimer {
        public TickTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DecimalFormat format = new DecimalFormat(Strings.decode(""));
            // With 125000 ms left, second is 125000 % 60000 / 1000 = 5 and minute is 125000 %
            // 3600000 / 60000 = 2.
            long second = (millisUntilFinished % 60000) / 1000;
            long minute = (millisUntilFinished % 3600000) / 60000;
            // Under a minute, for example at 45000 ms, only the seconds are shown. Otherwise
            // minutes and seconds are joined with a colon.
            if (minute == 0) {
                TextView tv = (TextView) findViewById(ViewIds2.messageText);
                if (tv != null) tv.setText(format.format(second) + Strings.decode(""));
            } else {
                TextView tv = (TextView) findViewById(ViewIds2.messageText);
                if (tv != null) tv.setText(format.format(minute) + ":" + format.format(second) + Strings.decode(""));
            }
        }

        @Override
        public void onFinish() {
            // Replaces the last tick text once the hour since the last use has run out.
            TextView tv = (TextView) findViewById(ViewIds2.messageText);
            if (tv != null) tv.setText(Strings.decode(""));
        }
    }
}
