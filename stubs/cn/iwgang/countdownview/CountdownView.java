package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import app.ui.widget.ConfigWrapper;

/**
 * Stand-in for iwgang's CountdownView, which no registry serves: the members the app calls. It counts
 * down for real, shows the time left as hh:mm:ss (or mm:ss) and calls the end listener at zero; its
 * display config is the project's copy of DynamicConfig ({@link ConfigWrapper}), whose background colour
 * override ({@code xInt}) colours the text.
 */
public class CountdownView extends AppCompatTextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener endListener;
    private long remainTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        stop();
        show(millis);
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                timer = null;
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void dynamicShow(ConfigWrapper config) {
        ConfigWrapper.Overrides overrides = config.getOverrides();
        if (overrides != null && overrides.getXInt() != null) {
            setTextColor(overrides.getXInt());
        }
    }

    private void show(long millis) {
        remainTime = millis;
        long seconds = (millis + 999) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
