package app.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.weldeza.bridge.stepcounter.IStepCounterChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.analytics.Channels;

/** The step channel counts what the step sensor reports, a day each. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterChannelTest {

    @Test
    public void countsTheStepsTheSensorReports() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager sensors = shadowOf(manager);
        sensors.addSensor(sensor);

        IStepCounterChannel channel = Channels.getStepCounterChannel();
        assertTrue(channel instanceof StepCounterChannel);
        // the channel is kept for the whole run: an earlier test may have made it before this sensor existed
        channel.init(RuntimeEnvironment.getApplication());

        // the first report only sets the base; then 30 steps; then a reboot restarts the sensor at 10
        for (float total : new float[] {1000f, 1030f, 10f}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {total}).setTimestamp(1L).build());
        }
        assertEquals(40, channel.getStepCount());
        assertEquals(Integer.valueOf(40), channel.stepsByDate().get(StepCounterChannel.today()));
        assertEquals(1, channel.stepsByDate().size());
    }
}
