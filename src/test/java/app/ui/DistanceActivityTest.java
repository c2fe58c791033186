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

/** Distance chart: one bar for each of the last seven days, under the distance title. */
@RunWith(RobolectricTestRunner.class)
public class DistanceActivityTest {
    @Test
    public void barsTheLastSevenDaysDistance() {
        DistanceActivity activity = Robolectric.buildActivity(DistanceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BarChart chart = activity.findViewById(app.chart.ViewIds.barChart);
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(activity.getString(com.torvinor.jzcts.R.string.tool_distance_title),
                ((TextView) activity.findViewById(ViewIds2.tvTitle)).getText().toString());
    }
}
