package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> values;
    protected String label;
    protected List<Integer> colors = new ArrayList<>();
    protected int highLightColor = 0xFFBB73;
    protected ValueFormatter valueFormatter = new ValueFormatter();
    protected boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setValues(List<T> values) { this.values = values; }
    public List<T> getValues() { return values; }
    @Override public int getEntryCount() { return values.size(); }
    @Override public T getEntryForIndex(int index) { return values.get(index); }
    @Override public String getLabel() { return label; }

    public void setColor(int color) { colors.clear(); colors.add(color); }
    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    public int getColor() { return colors.get(0); }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter; }
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    public float getYMax() {
        float max = 0f;
        for (T e : values) max = Math.max(max, e.getY());
        return max;
    }
}
