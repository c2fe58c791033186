/*
 * Hosts a bar chart screen whose concrete subclasses supply and format the data. onCreate sets the
 * layout, wires the optional back button, applies base chart styling, then calls initData and
 * loadData in that order. When data is ready, a subclass calls setChartData, which builds and
 * styles the data set, draws it and finally reports the segment through onChartDataSet. Views are
 * looked up through a per-activity cache shared by every method here.
 */
package app.chart.bar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.chart.Layouts;
import app.chart.ViewIds;
import app.ui.base2.SecureActivity;

public abstract class BarChartBaseActivity extends SecureActivity {
    
    public abstract void initData();
    
    public abstract void loadData();
    
    // Builds the label shown above a bar; start is the start of the current segment.
    public abstract String formatValue(float value, float start);
    
    /**
     * Invoked as the last step of setChartData, after the chart has its new data and a redraw has
     * been requested.
     */
    public abstract void onChartDataSet(ChartSegment segment);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, because the cache keeps whatever
        // findViewById returns and would otherwise find nothing.
        setContentView(Layouts.activityBarChart);
        
        FrameLayout backButton = (FrameLayout) findCachedView(ViewIds.backButton);
        // The layout may lack a back button; in that case no listener is attached and the screen
        // still builds.
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClick());
        }
        
        // Styling comes first so the chart is configured before initData or loadData can push data
        // into it.
        setupChart();
        initData();
        loadData();
    }
    
    private void onBackClick() {
        onBackPressed();
    }
    
    /**
     * Only non-null lookups are stored, so an id that is not in the layout is searched again on
     * every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
    
    /**
     * Touch is enabled here, but setChartData turns it off again, so that setting holds only until
     * data is shown.
     */
    public final void setupChart() {
        BarChart chart = (BarChart) findCachedView(ViewIds.barChart);
        if (chart != null) {
            chart.getDescription().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getAxisLeft().setDrawZeroLine(true);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(true);
            chart.setPinchZoom(false);
        }
    }

    /**
     * The value formatter reads segment.getStart() only when labels are drawn, so a null segment
     * fails at draw time rather than here.
     */
    public final void setChartData(ArrayList<BarEntry> entries, String[] labels, ChartSegment segment) {
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setHighLightColor(-39647);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BarChartBaseActivity.this.formatValue(value, segment.getStart());
            }
        });
        // MPAndroidChart picks bar colours by entry index modulo the list size, so with seven
        // entries only the seventh bar takes the last colour, and an eighth entry would reuse the
        // first.
        dataSet.setColors(-15343978,
                      -15343978,
                      -15343978,
                      -15343978,
                      -15343978,
                      -15343978,
                      -39647);
        
        BarData barData = new BarData(dataSet);
        barData.setValueTextSize(12f);
        barData.setValueTextColor(0xFF666666);
        
        BarChart chart = (BarChart) findCachedView(ViewIds.barChart);
        if (chart != null) {
            // AxisLabelFormatter indexes labels by each entry's x value, so x values must lie
            // between 0 and labels.length - 1.
            chart.getXAxis().setValueFormatter(new AxisLabelFormatter(labels));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setLabelCount(labels.length);
            chart.getXAxis().setDrawAxisLine(false);
            
            chart.setData(barData);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setTextColor(0xFF666666);
            chart.getXAxis().setTextSize(12f);
            chart.getAxisLeft().setDrawZeroLine(true);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisRight().setDrawLabels(false);
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setDrawGridLines(false);
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);
            // Requests a redraw so the new data and styling appear at once.
            chart.invalidate();
        }
        
        onChartDataSet(segment);
    }

}
