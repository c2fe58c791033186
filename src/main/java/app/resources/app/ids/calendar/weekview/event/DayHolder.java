package app.resources.app.ids.calendar.weekview.event;

import android.view.View;
import android.widget.TextView;

import u5e5u5d0u620u5d0.u5e9u5e6u35fu5e9u5e5.u5dbu5e9u361u5e9u5d0u620.u5d0u5dau5dau5e6;

public class DayHolder {

    public final TextView view;
    public final TextView textView;
    public final u5d0u5dau5dau5e6 day;
    public u5d0u5dau5dau5e6 firstDay;

    public DayHolder(TextView view, TextView textView, u5d0u5dau5dau5e6 day, u5d0u5dau5dau5e6 firstDay,
            u5d0u5dau5dau5e6 clickedDay) {
        this.view = view;
        this.textView = textView;
        this.day = day;
        this.firstDay = firstDay;
    }

    public TextView getTextView() {
        return textView;
    }

    public u5d0u5dau5dau5e6 getFirstDay() {
        return firstDay;
    }

    public u5d0u5dau5dau5e6 getDay() {
        return day;
    }

    public View getView() {
        return view;
    }
}
