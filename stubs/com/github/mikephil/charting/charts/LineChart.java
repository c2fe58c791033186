package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
// Draws the entries as a line through their points, with circles, and fills below it when asked.
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    @Override
    protected void drawEntries(Canvas canvas, IDataSet<? extends Entry> set) {
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = slotCenter(i);
            float y = toPixelY(set.getEntryForIndex(i).getY());
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        if (line != null && line.isDrawFilledEnabled()) {
            float base = line.getFillFormatter() == null ? content.bottom : toPixelY(line.getFillFormatter().getFillLinePosition(line, this));
            Path fill = new Path(path);
            fill.lineTo(slotCenter(set.getEntryCount() - 1), base);
            fill.lineTo(slotCenter(0), base);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (line.getFillDrawable() != null) {
                line.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                line.getFillDrawable().draw(canvas);
            } else {
                pathPaint.setStyle(Paint.Style.FILL);
                pathPaint.setColor((line.getColor() & 0x00FFFFFF) | 0x40000000);
                canvas.drawPath(fill, pathPaint);
            }
            canvas.restore();
        }
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(set.getColor(0));
        pathPaint.setStrokeWidth(line == null ? 2f : line.getLineWidth());
        canvas.drawPath(path, pathPaint);
        if (line != null && line.isDrawCirclesEnabled()) {
            pathPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = slotCenter(i);
                float y = toPixelY(set.getEntryForIndex(i).getY());
                pathPaint.setColor(line.getCircleColor());
                canvas.drawCircle(x, y, line.getCircleRadius(), pathPaint);
                pathPaint.setColor(line.getCircleHoleColor());
                canvas.drawCircle(x, y, line.getCircleRadius() / 2f, pathPaint);
            }
        }
    }
}
