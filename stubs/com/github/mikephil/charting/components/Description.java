package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by any registry): the chart's description text. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
