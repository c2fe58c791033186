package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
