/*
 * Wraps CountDownTimer so that each tick and the final completion go to optional Kotlin callbacks.
 * Each tick is reduced to whole seconds within the current minute.
 */
package app.countdown;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TickCountDownTimer extends CountDownTimer {

    public final Function1<Long, Unit> tickCallback;
    public final Function0<Unit> finishCallback;

    public TickCountDownTimer(
            long millisInFuture,
            long countDownInterval,
            Function1<? super Long, Unit> onTick,
            Function0<Unit> onFinish
    ) {
        super(millisInFuture, countDownInterval);
        this.tickCallback = (Function1<Long, Unit>) onTick;
        this.finishCallback = onFinish;
    }

    @Override
    public void onFinish() {
        // A null finish callback is skipped, so the timer can run without one.
        if (finishCallback != null) finishCallback.invoke();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps only the seconds part of the remaining time. For example, 75,500 ms gives 15,500
        // after the modulo and 15 after the division, so a longer timer never reports more than
        // 59.
        long seconds = (millisUntilFinished % (1000 * 60)) / 1000;
        if (tickCallback != null) tickCallback.invoke(seconds);
    }
}
