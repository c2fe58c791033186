package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.PageItem;
import app.ledger.core.main.ViewIds;
import app.resources.ids.ViewIds2;
import app.task.db.TaskProgress;
import app.task.db.TaskStore;

/** Ledger entry: two pages of categories (the tool home's), switched by the header; the date label shows the month first. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Test
    public void showsTheCategoriesOnBothPages() {
        TaskStore.rewardCache = categories(1, 2, 3);
        TaskStore.taskCache = categories(100, 101);
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(ViewIds2.pager);
        assertEquals(2, pager.getAdapter().getCount());
        PageItem first = (PageItem) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, first.getChannelAdapter().getItemCount());
        TextView date = first.requireView().findViewById(ViewIds.tv_date);
        Calendar today = Calendar.getInstance();
        assertEquals(String.format("%02d月 %d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)), date.getText().toString());
        date.performClick();
        // the picker reports a zero-based month: 11 February
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(ViewIds2.datePicker)).updateDate(2025, 1, 11);
        assertEquals("02月 11", date.getText().toString());

        activity.findViewById(ViewIds2.nextButton).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds2.secondDot).getVisibility());
        PageItem second = (PageItem) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, second.getChannelAdapter().getItemCount());
    }

    private static Map<String, TaskProgress> categories(int... ids) {
        Map<String, TaskProgress> map = new LinkedHashMap<>();
        for (int id : ids) {
            TaskProgress item = new TaskProgress();
            item.setId(id);
            item.setTitle("c" + id);
            map.put("k" + id, item);
        }
        return map;
    }
}
