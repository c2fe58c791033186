/*
 * Turns x-axis positions into caller-supplied label strings for an MPAndroidChart axis.
 */
package app.chart.bar;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisLabelFormatter extends ValueFormatter {
    
    public final String[] labels;
    
    
    public AxisLabelFormatter(String[] labels) {
        this.labels = labels;
    }
    
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The float position is truncated to an index, so 2.7 reads labels[2]; null entries become
        // empty text.
        String label = labels[(int) value];
        return label != null ? label : "";
    }
}
