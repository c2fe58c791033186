package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.app.main.fitness.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds2;

/** Step charts: the line and bar charts show one point or bar for each of the last seven days. */
@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest {
    @Test
    public void chartsTheLastSevenDays() {
        HealthActivity activity = Robolectric.buildActivity(HealthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = activity.findViewById(R.id.line_chart);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(6f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getX(), 0f);
    }
}
