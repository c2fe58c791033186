/*
 * A CountDownTimer with zero duration and zero interval whose tick and finish handlers do nothing.
 */
package app.countdown;

import android.os.CountDownTimer;

public final class IdleCountDownTimer extends CountDownTimer {
    protected IdleCountDownTimer() {
        super(0L, 0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
