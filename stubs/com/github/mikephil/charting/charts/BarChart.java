package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
// Draws one bar per entry, in the data set's colour for that index, with its formatted value above it.
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntries(Canvas canvas, IDataSet<? extends Entry> set) {
        float half = content.width() / slotCount() * 0.3f;
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(data.getValueTextSize() * density);
        textPaint.setColor(data.getValueTextColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = slotCenter(i);
            float top = toPixelY(Math.max(0f, e.getY()));
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(x - half, top, x + half, content.bottom, barPaint);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, top - 4 * density, textPaint);
            }
        }
    }
}
