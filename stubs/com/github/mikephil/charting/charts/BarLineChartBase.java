package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom = false;
    protected boolean dragEnabled = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }

    @Override
    protected float toPixelY(float y) {
        float min = axisLeft.hasCustomMinimum() ? axisLeft.getAxisMinimum() : 0f;
        float max = Math.max(maxY() * (1f + axisLeft.getSpaceTop() / 100f) / 1.1f, min + 1f);
        return content.bottom - content.height() * ((y - min) / (max - min));
    }
}
