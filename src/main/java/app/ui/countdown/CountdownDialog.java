/*
 * Shows a dialog with a usage count from UsageTracker and a countdown of what is left of a
 * one-hour window since the last check. Each show() refreshes the count. While the last check is
 * recent and the hour count is not reached, it starts a TickTimer that rewrites the timer text
 * every second; otherwise the timer text gets fixed decoded text. The message button may increment
 * the count and show a toast, and dismissal cancels the timer.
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

import java.text.DecimalFormat;

import app.toast.util.ToastHelper;
import app.resources.ids.ResourceIds;
import app.usage.UsageTracker;
import app.bridge.StringDecoder;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.resources.ids.ViewIds2;

public final class CountdownDialog extends BaseDialog {

    /**
     * Running countdown; null before the first countdown and after each dismissal.
     */
    public CountDownTimer timer;

    public CountdownDialog(Context context) {
        super(
                context,
                View.inflate(context, ResourceIds.layoutCountdown, new FrameLayout(context)),
                -1,
                0,
                0,
                24,
                null
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Stopping the timer on dismiss keeps its ticks from writing into the closed dialog's
        // views.
        setOnDismissListener(dialog -> onDialogDismissed(this, dialog));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which creates the dialog on first display, so the looked-up
        // views exist.
        updateCountdown();
    }

    public final void updateCountdown() {
        int hourCount = UsageTracker.Companion.getHourCount();
        TextView countText = (TextView) findViewById(ViewIds2.countText);
        if (countText != null) {
            countText.setText(StringDecoder.decode("") + hourCount + StringDecoder.decode(""));
        }

        // A countdown runs only while the last check is recent and below the hour limit.
        if (!UsageTracker.Companion.isLastCheckStale() &&
                !UsageTracker.Companion.isHourCountReached()) {

            // time left in the one-hour window that started at the last check
            long remaining = 3_600_000L -
                    (System.currentTimeMillis() - UsageTracker.Companion.getLastCheckTime());

            // With a last check 20 minutes ago, remaining is 3_600_000 - 1_200_000 = 2_400_000 ms,
            // so ticks start near 40:00.
            timer = new TickTimer(remaining);
            if (timer != null) timer.start();

        } else {
            TextView timerText = (TextView) findViewById(ViewIds2.timerText);
            timerText.setText(StringDecoder.decode(""));
        }
    }

    public final class TickTimer extends CountDownTimer {
        public TickTimer(long ms) {
            super(ms, 1000L);
        }

        @Override
        public void onFinish() {
            TextView timerText = (TextView) findViewById(ViewIds2.timerText);
            timerText.setText(StringDecoder.decode(""));
        }

        @Override
        public void onTick(long millis) {
            DecimalFormat fmt = new DecimalFormat(StringDecoder.decode(""));

            // Seconds within the minute and minutes within the hour: 125_000 ms gives min 2, sec
            // 5.
            long sec = (millis % 60_000L) / 1000L;
            long min = (millis % 3_600_000L) / 60_000L;

            // Under one minute only seconds appear; 45_000 ms shows just 45 plus the suffix.
            if (min == 0L) {
                TextView timerText = (TextView) findViewById(ViewIds2.timerText);
                timerText.setText(fmt.format(sec) + StringDecoder.decode(""));
            } else {
                TextView timerText = (TextView) findViewById(ViewIds2.timerText);
                timerText.setText(
                        fmt.format(min) + ":" +
                                fmt.format(sec) + StringDecoder.decode("")
                );
            }
        }
    }

    /**
     * The layout must contain the message button, since its listener is set without a null check.
     */
    public final void initViews() {
        ImageView closeBtn = (ImageView) findViewById(ViewIds2.closeButton);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onCloseClicked(this, v));
        }

        FrameLayout action = (FrameLayout) findViewById(ViewIds2.messageButton);
        action.setOnClickListener(v -> onMessageClicked(this, v));
    }

    public static final void onCloseClicked(
            CountdownDialog dialog,
            View view
    ) {
        dialog.dismiss();
    }

    /**
     * Every branch dismisses the dialog; only the first two show a toast.
     */
    public static final void onMessageClicked(
            CountdownDialog dialog,
            View view
    ) {
        Context ctx;
        if (UsageTracker.Companion.isHourCountReached()) {
            ctx = view.getContext();
            ToastHelper.show(ctx, StringDecoder.decode(""), 0);
        } else if (UsageTracker.Companion.isLastCheckStale()) {
            int c = UsageTracker.Companion.incrementHourCount();
            TextView countText = (TextView) dialog.findViewById(ViewIds2.countText);
            if (countText != null) {
                countText.setText(StringDecoder.decode("") + c + StringDecoder.decode(""));
            }
            ctx = view.getContext();
            ToastHelper.show(ctx, StringDecoder.decode(""), 0);
        } else {
            dialog.dismiss();
            return;
        }

        dialog.dismiss();
    }

    public static final void onDialogDismissed(
            CountdownDialog dialog,
            DialogInterface di
    ) {
        // Nulling the field lets the next show() start a fresh timer.
        if (dialog.timer != null) dialog.timer.cancel();
        dialog.timer = null;
    }
}
