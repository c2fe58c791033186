package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// The profile's weight in kg: a seek bar from 30 to 150 that reports the value picked.
public class FirstSlider extends SeekBar {
    public static final int MIN = 30;
    public static final int MAX = 150;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final int min;

    public FirstSlider(Context context, AttributeSet attrs) {
        this(context, attrs, MIN, MAX);
    }

    protected FirstSlider(Context context, AttributeSet attrs, int min, int max) {
        super(context, attrs);
        this.min = min;
        setMax(max - min);
    }

    public float getValue() {
        return min + getProgress();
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
