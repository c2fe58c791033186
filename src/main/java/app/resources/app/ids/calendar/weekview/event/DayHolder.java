/*
 * Carries one day cell's indicator view, number view, date and page start from the grid adapter to
 * EventBus subscribers, which style the cell from it.
 */
package app.resources.app.ids.calendar.weekview.event;

import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

public class DayHolder {

    public final TextView view;
    public final TextView textView;
    public final DateTime day;
    public DateTime firstDay;

    public DayHolder(TextView view, TextView textView, DateTime day, DateTime firstDay,
            DateTime clickedDay) {
        this.view = view;
        this.textView = textView;
        this.day = day;
        this.firstDay = firstDay;
    }

    public TextView getTextView() {
        return textView;
    }

    public DateTime getFirstDay() {
        return firstDay;
    }

    public DateTime getDay() {
        return day;
    }

    /**
     * Returns the indicator TextView widened to View.
     */
    public View getView() {
        return view;
    }
}
