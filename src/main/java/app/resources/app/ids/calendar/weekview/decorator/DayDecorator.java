/*
 * Contract for styling one day cell from its indicator and number views, its date, the page's
 * first day and the selection state.
 */
package app.resources.app.ids.calendar.weekview.decorator;

import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

public interface DayDecorator {
    void decorate(View indicatorView, TextView textView, DateTime day,
            DateTime firstDay, boolean isSelected);
}
