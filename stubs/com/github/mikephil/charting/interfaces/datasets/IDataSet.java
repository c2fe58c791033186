package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    int getColor(int index);
    ValueFormatter getValueFormatter();
    boolean isDrawValuesEnabled();
    String getLabel();
}
