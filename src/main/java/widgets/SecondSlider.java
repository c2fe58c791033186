package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// The profile's height in cm: a seek bar from 100 to 220 that reports the value picked.
public class SecondSlider extends SeekBar {
    public static final int MIN = 100;
    public static final int MAX = 220;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public SecondSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX - MIN);
    }

    public float getValue() {
        return MIN + getProgress();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onValueChange(getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
