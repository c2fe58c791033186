package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
