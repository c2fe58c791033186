package app.usage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The step home's figures: km, kcal and walk time from a step count. */
public class PaceConverterTest {
    @Test
    public void convertsStepsToDistanceCaloriesAndTime() {
        PaceConverter pace = PaceConverter.INSTANCE;
        assertEquals(6.0f, pace.stepsToKilometers(10000), 0.001f);
        assertEquals(372.96f, pace.stepsToCalories(10000), 0.01f);
        PaceConverter.Hms time = pace.stepsToDuration(10000);
        assertEquals(1, time.getHours());
        assertEquals(40, time.getMinutes());
        assertEquals(0, time.getSeconds());
    }
}
