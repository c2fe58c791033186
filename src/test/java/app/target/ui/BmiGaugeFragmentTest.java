package app.target.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds2;
import app.ui.GaugeView;

/** BMI: height and weight typed in give the BMI on the gauge and in figures. */
@RunWith(RobolectricTestRunner.class)
public class BmiGaugeFragmentTest {
    @Test
    public void showsTheBmiOfTheHeightAndWeightTypedIn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BmiGaugeFragment bmi = new BmiGaugeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bmi).commitNow();

        ((EditText) host.findViewById(ViewIds2.firstInput)).setText("30");
        ((EditText) host.findViewById(ViewIds2.heightInput)).setText("170");
        ((EditText) host.findViewById(ViewIds2.weightInput)).setText("65");
        host.findViewById(ViewIds2.actionButton).performClick();

        GaugeView gauge = host.findViewById(ViewIds2.gaugeView);
        assertEquals(22.49f, gauge.currentValue, 0.01f);
        assertTrue(((TextView) host.findViewById(ViewIds2.bmiText)).getText().toString().startsWith("22.49"));
    }
}
