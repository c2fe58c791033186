package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart (not served by Maven): only the members the app calls.
public class Description extends ComponentBase {
}
