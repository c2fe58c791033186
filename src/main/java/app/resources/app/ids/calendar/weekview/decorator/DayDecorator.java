package app.resources.app.ids.calendar.weekview.decorator;

import android.view.View;
import android.widget.TextView;

import u5e5u5d0u620u5d0.u5e9u5e6u35fu5e9u5e5.u5dbu5e9u361u5e9u5d0u620.u5d0u5dau5dau5e6;

public interface DayDecorator {
    void decorate(View indicatorView, TextView textView, u5d0u5dau5dau5e6 day,
            u5d0u5dau5dau5e6 firstDay, boolean isSelected);
}
