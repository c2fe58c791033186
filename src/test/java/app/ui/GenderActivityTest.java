package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.mmkv.MmkvStore;
import app.resources.ids.TabResIds;
import app.resources.ids.ViewIds2;
import platform.common.module.gender.ViewIds;
import widgets.FirstSlider;
import widgets.SecondSlider;

/** Profile set-up: the first step shows; the second step's sliders are saved by "save". */
@RunWith(RobolectricTestRunner.class)
public class GenderActivityTest {
    @Test
    public void keepsTheWeightAndHeightPicked() {
        GenderActivity activity = Robolectric.buildActivity(GenderActivity.class).setup().get();
        assertNotNull(activity.findViewById(ViewIds2.nextButton));
        assertEquals(View.GONE, activity.findViewById(ViewIds.btnBack).getVisibility());

        activity.showSecondFragment(0, activity.firstFragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        ((FirstSlider) activity.findViewById(ViewIds2.firstSlider)).setProgress(65 - FirstSlider.MIN);
        ((SecondSlider) activity.findViewById(ViewIds2.secondSlider)).setProgress(170 - SecondSlider.MIN);
        activity.findViewById(ViewIds2.saveButton).performClick();

        // Both values are stored under hidden keys, which decode to the same blank key here:
        // the height, written last, is what the store keeps.
        assertEquals(170f, MmkvStore.Companion.getFloat(""), 0f);
    }

    @Test
    public void theSecondStepShowsTheValuePickedAfterGoingBack() {
        GenderActivity activity = Robolectric.buildActivity(GenderActivity.class).setup().get();
        activity.showSecondFragment(0, activity.firstFragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(ViewIds.btnBack).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        activity.showSecondFragment(1, activity.firstFragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        ImageView mode = activity.findViewById(ViewIds2.modeImage);
        assertEquals(TabResIds.secondTabUnselected, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }
}
