/*
 * Adapts Android's CountDownTimer to Kotlin lambdas. Each tick passes the optional tick callback
 * only the seconds part of the time left, and finishing runs the optional finish listener.
 */
package app.timer;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TickCountDownTimer extends CountDownTimer {
    public final Function1<Long, Unit> onTickCallback;

    public final Function0<Unit> finishListener;

    public TickCountDownTimer(final long millisInFuture, final long countDownInterval,
                              final Function1<? super Long, Unit> onTick,
                              final Function0<Unit> finishListener) {
        super(millisInFuture, countDownInterval);

        // Unchecked cast that narrows the wildcard type; the callback still only ever receives
        // Long values.
        this.onTickCallback = (Function1<Long, Unit>) onTick;
        this.finishListener = finishListener;
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds remaining within the current minute
        final var seconds = millisUntilFinished % 60000 / 1000;

        // For example, 125000 ms left gives 125000 % 60000 = 5000, and 5000 / 1000 = 5.
        if (onTickCallback != null) {
            onTickCallback.invoke(seconds);
        }
    }
}
