/*
 * Shows a week-by-week calendar in a swipeable pager and colors each day cell as it is bound. The
 * pager adapter builds one CalendarFragment per page and passes it the date of the week to show.
 * From creation until destruction the activity receives DayHolder events on the default EventBus
 * and hands each one to a ColorDayDecorator built from theme colors.
 */
package app.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import app.resources.app.ids.calendar.weekview.adapter.DayPagerAdapter;
import app.resources.app.ids.calendar.weekview.decorator.ColorDayDecorator;
import app.resources.app.ids.calendar.weekview.event.DayHolder;
import app.resources.app.ids.calendar.weekview.fragment.CalendarFragment;
import app.resources.app.ids.calendar.weekview.pager.CustomViewPager;
import app.resources.ids.ResourceIds;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_count/CalendarActivity")
public final class CalendarActivity extends SecureActivity {
   private final java.util.Map<java.lang.Integer, android.view.View> cachedViews = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
    // week pages, today's week in the middle
    private static final int WEEKS = 105;
    /**
     * Created in onCreate before EventBus registration, so it is already set when the first
     * DayHolder event arrives.
     */
    private ColorDayDecorator decorator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorator = new ColorDayDecorator(this, ContextCompat.getColor(this, ResourceIds.calendarSelectedColor),
                ContextCompat.getColor(this, ResourceIds.calendarPastTextColor),
                ContextCompat.getColor(this, ResourceIds.calendarSelectedTextColor),
                ContextCompat.getColor(this, ResourceIds.calendarDayTextColor), -1.0f);
        EventBus.getDefault().register(this);
        setContentView(ResourceIds.activityCalendar);
        final DateTime today = new DateTime();
        CustomViewPager pager = findViewById(ResourceIds.calendarPager);
        // The adapter is stored in the pager's own adapter field as well as being set on the
        // pager.
        pager.setAdapter(pager.adapter = new DayPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return WEEKS;
            }

            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // The page offset is position minus 52: page 0 is 52 weeks before today, page 52
                // is today's week, and page 104 is 52 weeks after.
                args.putSerializable(CalendarFragment.argKey, today.plusWeeks(position - WEEKS / 2));
                CalendarFragment week = new CalendarFragment();
                week.setArguments(args);
                return week;
            }
        });
        pager.setCurrentItem(WEEKS / 2);
    }

    @Subscribe
    public void onDayBound(DayHolder holder) {
        // The last argument is true only when the bound day falls on the same calendar date as the
        // shared clickedDay, whatever the time of day.
        decorator.decorate(holder.getView(), holder.getTextView(), holder.getDay(), holder.getFirstDay(),
                holder.getDay().toLocalDate().equals(CalendarFragment.clickedDay.toLocalDate()));
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
