package app.bundle.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.info.AppUtils;

/** The validation in front of the event queue. */
@RunWith(RobolectricTestRunner.class)
public class ParamValidatorTest {
    @Test
    public void takesOddCodesWithNamedParametersOnly() {
        AppUtils.attach(RuntimeEnvironment.getApplication());
        Bundle named = new Bundle();
        named.putString("action_s", "open");
        assertTrue(ParamValidator.validateBundle(67247477, named));
        assertFalse(ParamValidator.validateBundle(32, named));

        Bundle unnamed = new Bundle();
        unnamed.putString("", "open");
        assertFalse(ParamValidator.validateBundle(67247477, unnamed));

        // the shipped count record's state 2 lets no code out
        app.metrics.report.ConfigHolder.getInstance(RuntimeEnvironment.getApplication()).count = 2;
        assertFalse(ParamValidator.validateBundle(67247477, named));
        app.metrics.report.ConfigHolder.instance = null;
    }
}
