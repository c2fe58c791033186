package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.resources.app.ids.calendar.weekview.fragment.CalendarFragment;
import app.resources.app.ids.calendar.weekview.pager.CustomViewPager;
import app.resources.ids.ResourceIds;

/** Calendar: opens on today's week with today marked; a swipe shows the next week; a tap selects a day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Test
    public void showsTodaysWeekSwipesAndSelectsADay() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/wp_count/CalendarActivity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        CustomViewPager pager = calendar.findViewById(ResourceIds.calendarPager);

        // a page is three weeks, Monday first, its own week last: today is cell 13 + its weekday
        DateTime today = new DateTime();
        int todayCell = 13 + today.getDayOfWeek();
        View cell = currentWeek(pager).getChildAt(todayCell);
        assertEquals(String.valueOf(today.getDayOfMonth()), day(cell).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(ResourceIds.indicatorView).getVisibility());

        pager.setCurrentItem(pager.getCurrentItem() + 1);
        ShadowLooper.idleMainLooper();
        GridView next = currentWeek(pager);
        assertEquals(String.valueOf(today.plusWeeks(1).getDayOfMonth()), day(next.getChildAt(todayCell)).getText().toString());
        assertEquals(View.INVISIBLE, next.getChildAt(todayCell).findViewById(ResourceIds.indicatorView).getVisibility());

        next.performItemClick(next.getChildAt(15), 15, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(today.plusWeeks(1).withDayOfWeek(2).toLocalDate(), CalendarFragment.clickedDay.toLocalDate());
        TextView picked = day(next.getChildAt(15));
        assertNotNull(picked.getBackground());
        assertEquals(calendar.getColor(ResourceIds.calendarSelectedTextColor), picked.getCurrentTextColor());
    }

    private static GridView currentWeek(CustomViewPager pager) {
        return ((CalendarFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).gridView;
    }

    private static TextView day(View cell) {
        return cell.findViewById(ResourceIds.dayText);
    }
}
