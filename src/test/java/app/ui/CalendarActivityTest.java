package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.resources.app.ids.calendar.weekview.fragment.CalendarFragment;
import app.resources.app.ids.calendar.weekview.pager.CustomViewPager;
import app.resources.ids.ResourceIds;

/** Calendar: the page shows the week pager; a week page lists its days around the week's Thursday. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Test
    public void showsThePagerAndTheDaysOfAWeekPage() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertTrue(calendar.findViewById(com.torvinor.jzcts.R.id.tool_calendar_pager) instanceof CustomViewPager);

        CalendarFragment week = new CalendarFragment();
        Bundle args = new Bundle();
        // a Monday: the page centres on that week's Thursday, 16 May, and starts 17 days before it
        args.putSerializable(CalendarFragment.argKey, new DateTime(2024, 5, 13, 10, 0));
        week.setArguments(args);
        calendar.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week).commitNow();
        ShadowLooper.idleMainLooper();

        GridView grid = week.requireView().findViewById(ResourceIds.gridView);
        assertEquals(21, grid.getCount());
        TextView first = grid.getChildAt(0).findViewById(ResourceIds.dayText);
        assertEquals("29", first.getText().toString());
        grid.performItemClick(grid.getChildAt(20), 20, 0);
        assertEquals(new DateTime(2024, 5, 19, 10, 0), CalendarFragment.clickedDay);
    }
}
