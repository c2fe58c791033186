package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public interface LineDataProvider {
    LineData getLineData();
    YAxis getAxisLeft();
}
