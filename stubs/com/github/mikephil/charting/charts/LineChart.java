package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by any registry): draws each data set as a
 * polyline over the x range, the x labels through the axis formatter, and reports the point nearest a
 * tap to the selection listener. Zoom, drag and animation are not drawn.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    private float labelHeight() {
        return xAxis.isEnabled() ? 3 * getResources().getDisplayMetrics().scaledDensity * 10 / 2 : 0;
    }

    private float px(float x) {
        float range = data.getXMax() - data.getXMin();
        float pad = getPaddingLeft() + 16;
        return pad + (range == 0 ? 0 : (x - data.getXMin()) / range) * (getWidth() - 2 * pad);
    }

    private float py(float y) {
        float top = data.getYMax() + (data.getYMax() - data.getYMin()) * axisLeft.getSpaceTop() / 100f;
        float bottom = Math.min(0, data.getYMin());
        float h = getHeight() - labelHeight() - 8;
        return 8 + (top == bottom ? h : (top - y) / (top - bottom) * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (drawGridBackground) {
            canvas.drawColor(Color.rgb(240, 240, 240));
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                for (Entry e : set.getValues()) {
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius(), paint);
                }
            }
        }
        if (xAxis.isEnabled() && data.getDataSetCount() > 0) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : data.getDataSetByIndex(0).getValues()) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis), px(e.getX()), getHeight() - 4, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0 || event.getAction() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        Entry nearest = null;
        for (Entry e : data.getDataSetByIndex(0).getValues()) {
            if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                nearest = e;
            }
        }
        if (listener != null) {
            if (nearest != null) {
                listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
            } else {
                listener.onNothingSelected();
            }
        }
        return true;
    }
}
