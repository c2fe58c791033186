package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    protected Mode mode = Mode.LINEAR;
    protected int circleColor = 0xFF8CEAFF;
    protected int circleHoleColor = 0xFFFFFFFF;
    protected float circleRadius = 8f;
    protected float lineWidth = 2.5f;
    protected boolean drawFilled = false;
    protected boolean drawCircles = true;
    protected Drawable fillDrawable;
    protected IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public int getCircleColor() { return circleColor; }
    public void setCircleHoleColor(int color) { this.circleHoleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleRadius(float radius) { this.circleRadius = radius; }
    public float getCircleRadius() { return circleRadius; }
    public void setLineWidth(float width) { this.lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setDrawCircles(boolean draw) { this.drawCircles = draw; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillFormatter(IFillFormatter formatter) { this.fillFormatter = formatter; }
    public IFillFormatter getFillFormatter() { return fillFormatter; }
}
