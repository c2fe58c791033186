/*
 * Shows three weeks of days in a grid for one pager page and records taps. setupGrid builds 21
 * consecutive days from the page's start date and hands them to DayAdapter. Each getView posts a
 * DayHolder on the default EventBus so subscribers style the cell. A tap stores the day in the
 * static clickedDay, which every instance shares, and redraws the grid.
 */
package app.resources.app.ids.calendar.weekview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;

import app.bridge.Strings;
import app.resources.ids.LayoutIds;
import app.resources.ids.ResourceIds;
import app.resources.app.ids.calendar.weekview.event.DayHolder;

public class CalendarFragment extends Fragment {

    /**
     * Argument key under which the page's starting DateTime is stored.
     */
    public static String argKey = Strings.decode("");
    public GridView gridView;
    public DayAdapter adapter;
    public static DateTime clickedDay = new DateTime();
    /**
     * Fixed when the class loads; ColorDayDecorator treats it as today.
     */
    public static DateTime defaultDay = new DateTime();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentLayout, container, false);
        gridView = view.findViewById(ResourceIds.gridView);
        setupGrid();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void setupGrid() {
        // Arguments must be set before the view is created; if getArguments returns null, this
        // line throws.
        DateTime firstDayInPage = (DateTime) getArguments().getSerializable(argKey);
        if (firstDayInPage != null)
            firstDayInPage = firstDayInPage.withDayOfWeek(4);
        ArrayList<DateTime> daysToDisplay = new ArrayList<>();
        // Offsets -17 to 3 give 21 days running Monday to Sunday: for Thursday the 20th, that is
        // Monday the 3rd through Sunday the 23rd.
        for (int i = -17; i <= 3; i++) {
            daysToDisplay.add(firstDayInPage != null ? firstDayInPage.plusDays(i) : null);
        }

        DateTime selectedDay = daysToDisplay.get(0);
        DateTime lastDay = daysToDisplay.get(daysToDisplay.size() - 1);
        adapter = new DayAdapter(getActivity(), daysToDisplay);
        gridView.setAdapter(adapter);

        // Set listeners:
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the tap in the static field and notifying makes every visible cell
                // rebind and post a fresh DayHolder.
                clickedDay = adapter.getItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class DayAdapter extends BaseAdapter {

        public DateTime firstDay;
        public Context context;
        public ArrayList<DateTime> days;

        public DayAdapter(Context context, ArrayList<DateTime> days) {
            this.context = context;
            this.days = days;
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public DateTime getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.dayItemLayout, null);
                // firstDay is set only when a new cell view is inflated; it is the grid's first
                // entry, a Monday.
                firstDay = getItem(0);
            }
            // Truncating to midnight makes each posted day comparable by date alone.
            DateTime day = getItem(position).withMillisOfDay(0);
            TextView textView = (TextView) convertView.findViewById(ResourceIds.dayText);
            TextView indicatorView = (TextView) convertView.findViewById(ResourceIds.indicatorView);
            textView.setText(String.valueOf(day.getDayOfMonth()));

            // Bind day:
            EventBus.getDefault().post(new DayHolder(indicatorView, textView, day, firstDay, clickedDay));

            return convertView;
        }
    }
}
