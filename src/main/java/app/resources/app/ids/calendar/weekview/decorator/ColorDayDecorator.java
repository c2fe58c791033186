/*
 * Styles one calendar day cell. A selected day gets a tinted background and the selected text
 * colour; any other day gets a past-day or default colour. The indicator shows only on the day
 * held in CalendarFragment.defaultDay. Colours and text size are fixed when the decorator is
 * constructed.
 */
package app.resources.app.ids.calendar.weekview.decorator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.resources.ids.TabResIds;
import app.resources.app.ids.calendar.weekview.fragment.CalendarFragment;
import org.joda.time.DateTime;

public class ColorDayDecorator implements DayDecorator {

    public Context context;
    public final int selectedColor;
    public final int highlightTextColor;
    public int selectedTextColor;
    public int defaultTextColor;
    public float textSize;

    public ColorDayDecorator(Context context, @ColorInt int selectedColor,
            @ColorInt int highlightTextColor, @ColorInt int selectedTextColor,
            @ColorInt int defaultTextColor, float textSize) {
        this.context = context;
        this.selectedColor = selectedColor;
        this.highlightTextColor = highlightTextColor;
        this.selectedTextColor = selectedTextColor;
        this.defaultTextColor = defaultTextColor;
        this.textSize = textSize;
    }

    @Override
    public void decorate(View indicatorView, TextView textView, DateTime day,
            DateTime firstDay, boolean isSelected) {
        Drawable background = ContextCompat.getDrawable(context, TabResIds.selectedDayBackground);

        // SRC_ATOP paints selectedColor only over the drawable's opaque pixels, so the background
        // keeps its shape.
        background.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);

        // Today comes from the static CalendarFragment.defaultDay, captured when that class loads,
        // not from the live clock.
        final DateTime today = CalendarFragment.defaultDay;

        if (isSelected) {
            textView.setBackground(background);
            textView.setTextColor(selectedTextColor);
            indicatorView.setVisibility(View.INVISIBLE);
        } else {
            textView.setBackground(null);
            textView.setTextColor(defaultTextColor);
            // isBeforeNow compares the full instant, so a day at midnight of the current date
            // already counts as past and takes the highlight colour.
            textView.setTextColor(day.isBeforeNow() ? highlightTextColor : defaultTextColor);
        }
        // Only the date part is compared, so the indicator marks today whether or not the cell is
        // selected.
        if (day.toLocalDate().equals(today.toLocalDate())) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.INVISIBLE);
        }

        // -1 keeps the view's current text size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textSize == -1.0f ? textView.getTextSize() : textSize);
    }
}
