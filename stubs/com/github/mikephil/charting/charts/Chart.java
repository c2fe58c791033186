package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
// Lays the entries of the first data set out in slots along x and leaves the drawing of each to the subclass.
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected OnChartValueSelectedListener selectionListener;
    protected boolean touchEnabled = true;
    protected boolean drawGridBackground = false;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.selectionListener = listener; }
    public void notifyDataSetChanged() { invalidate(); }
    public void animateXY(int durationX, int durationY) { invalidate(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected int slotCount() {
        if (data == null || data.getDataSetCount() == 0) return 0;
        return data.getDataSetByIndex(0).getEntryCount();
    }

    protected float slotCenter(int index) {
        float slot = content.width() / Math.max(1, slotCount());
        return content.left + slot * (index + 0.5f);
    }

    protected float maxY() {
        float max = data == null ? 0f : data.getYMax();
        return max <= 0f ? 1f : max * 1.1f;
    }

    protected float toPixelY(float y) {
        return content.bottom - content.height() * (y / maxY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        content.set(getPaddingLeft() + 8 * density, getPaddingTop() + 16 * density,
                getWidth() - getPaddingRight() - 8 * density, getHeight() - getPaddingBottom() - 20 * density);
        if (data == null || slotCount() == 0 || content.width() <= 0 || content.height() <= 0) return;
        linePaint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        drawEntries(canvas, data.getDataSetByIndex(0));
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(xAxis.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < slotCount(); i++) {
                Entry e = data.getDataSetByIndex(0).getEntryForIndex(i);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis), slotCenter(i), content.bottom + 14 * density, textPaint);
            }
        }
    }

    protected abstract void drawEntries(Canvas canvas, IDataSet<? extends Entry> set);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || slotCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null) {
            int index = (int) ((event.getX() - content.left) / (content.width() / slotCount()));
            if (index < 0 || index >= slotCount()) {
                selectionListener.onNothingSelected();
            } else {
                Entry e = data.getDataSetByIndex(0).getEntryForIndex(index);
                selectionListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), 0));
            }
        }
        return true;
    }
}
