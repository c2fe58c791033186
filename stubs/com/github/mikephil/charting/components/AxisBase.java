package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter = new ValueFormatter();
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean drawZeroLine = false;
    protected int labelCount = 6;
    protected boolean customMinimum = false;
    protected float axisMinimum = 0f;
    protected int gridColor = 0xFFE0E0E0;
    protected int axisLineColor = 0xFF9E9E9E;
    protected float gridLineWidth = 1f;
    protected float spaceTop = 10f;

    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter == null ? new ValueFormatter() : formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }
    public void setDrawLabels(boolean enabled) { this.drawLabels = enabled; }
    public void setDrawZeroLine(boolean enabled) { this.drawZeroLine = enabled; }
    public void setLabelCount(int count) { this.labelCount = count; }
    public void setLabelCount(int count, boolean force) { this.labelCount = count; }
    public void setAxisMinimum(float min) { this.customMinimum = true; this.axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setGridColor(int color) { this.gridColor = color; }
    public void setAxisLineColor(int color) { this.axisLineColor = color; }
    public void setGridLineWidth(float width) { this.gridLineWidth = width; }
    public void setSpaceTop(float percent) { this.spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public int getAxisLineColor() { return axisLineColor; }
    public boolean hasCustomMinimum() { return customMinimum; }
}
