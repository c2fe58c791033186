package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public interface IBarDataSet extends IDataSet<BarEntry> {
}
