package widgets;

import android.content.Context;
import android.util.AttributeSet;

// The profile's height in cm: a seek bar from 100 to 220 that reports the value picked.
public class SecondSlider extends FirstSlider {
    public static final int MIN = 100;
    public static final int MAX = 220;

    public SecondSlider(Context context, AttributeSet attrs) {
        super(context, attrs, MIN, MAX);
    }
}
