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

import u5e5u5d0u620u5d0.u5e9u5e6u35fu5e9u5e5.u5dbu5e9u361u5e9u5d0u620.u5d0u5dau5dau5e6;
import u5e5u5d0u620u5d0.u620u5db.u5dbu5e9u361u5e9u5d0u620.u5dau620;

import app.bridge.Strings;
import app.resources.app.ids.LayoutIds;
import app.resources.ids.ResourceIds;
import app.resources.app.ids.calendar.weekview.event.DayHolder;

public class CalendarFragment extends Fragment {

    public static String argKey = Strings.decode("");
    public GridView gridView;
    public DayAdapter adapter;
    public static u5d0u5dau5dau5e6 clickedDay = new u5d0u5dau5dau5e6();
    public static u5d0u5dau5dau5e6 defaultDay = new u5d0u5dau5dau5e6();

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
        u5d0u5dau5dau5e6 firstDayInPage = (u5d0u5dau5dau5e6) getArguments().getSerializable(argKey);
        if (firstDayInPage != null)
            firstDayInPage = firstDayInPage.ךؠ(4);
        ArrayList<u5d0u5dau5dau5e6> daysToDisplay = new ArrayList<>();
        for (int i = -17; i <= 3; i++) {
            daysToDisplay.add(firstDayInPage != null ? firstDayInPage.אךךצ(i) : null);
        }

        u5d0u5dau5dau5e6 selectedDay = daysToDisplay.get(0);
        u5d0u5dau5dau5e6 lastDay = daysToDisplay.get(daysToDisplay.size() - 1);
        adapter = new DayAdapter(getActivity(), daysToDisplay);
        gridView.setAdapter(adapter);

        // Set listeners:
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedDay = adapter.getItem(position);
            }
        });
    }

    public class DayAdapter extends BaseAdapter {

        public u5d0u5dau5dau5e6 firstDay;
        public Context context;
        public ArrayList<u5d0u5dau5dau5e6> days;

        public DayAdapter(Context context, ArrayList<u5d0u5dau5dau5e6> days) {
            this.context = context;
            this.days = days;
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public u5d0u5dau5dau5e6 getItem(int position) {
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
                firstDay = getItem(0);
            }
            u5d0u5dau5dau5e6 day = getItem(position).ץשךצ͟ؠ(0);
            TextView textView = (TextView) convertView.findViewById(ResourceIds.dayText);
            TextView indicatorView = (TextView) convertView.findViewById(ResourceIds.indicatorView);
            textView.setText(String.valueOf(day.ךؠ()));

            // Bind day:
            u5dau620.ץשךצ͟ؠ().כש͡שאؠ(new DayHolder(indicatorView, textView, day, firstDay, clickedDay));

            return convertView;
        }
    }
}
