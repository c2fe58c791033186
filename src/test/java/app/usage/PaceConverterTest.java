package app.usage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The step home's distance, calories and walk time, from the steps. */
public class PaceConverterTest {
    @Test
    public void convertsStepsToKmKcalAndTime() {
        assertEquals(0.6f, PaceConverter.INSTANCE.stepsToKilometers(1000), 1e-6f);
        assertEquals(37.296f, PaceConverter.INSTANCE.stepsToCalories(1000), 1e-3f);
        // 6000 steps are 3.6 km, walked one metre a second: one hour exactly
        assertEquals(new PaceConverter.Hms(1, 0, 0), PaceConverter.INSTANCE.stepsToDuration(6000));
        assertEquals(new PaceConverter.Hms(0, 10, 30), PaceConverter.INSTANCE.stepsToDuration(1050));
    }
}
