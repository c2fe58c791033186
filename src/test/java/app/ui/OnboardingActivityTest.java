package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.PageItem;
import app.resources.ids.ViewIds2;
import app.task.db.TaskProgress;
import app.task.db.TaskStore;

/** Ledger entry: two pages of categories (the tool home's), switched by the header. */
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
