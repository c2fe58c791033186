package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.coin.view.CornerResIds;
import app.coin.view.ViewResIds;

/** The lucky draw: the light runs round the eight tiles, slows down and stops on the picked one. */
@RunWith(RobolectricTestRunner.class)
public class RollerLayoutTest {
    @Test
    public void spinsAndStopsOnThePickedTile() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View dialog = LayoutInflater.from(activity).inflate(CornerResIds.promptLayout, null);
        activity.setContentView(dialog);
        RollerLayout roller = dialog.findViewById(ViewResIds.rollerView);
        int[] stopped = {-1};
        roller.setOnItemListener(new RollerLayout.OnItemListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onItemFocused(int index) {
                stopped[0] = index;
            }
        });

        roller.startSpinnerAt(5);
        // the spin runs five seconds before it slows down
        for (long end = System.currentTimeMillis() + 15_000; stopped[0] < 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(5, stopped[0]);
        assertEquals(5, roller.focusIndex);
        assertFalse(roller.spinning);
        roller.stopSpinner();
    }
}
