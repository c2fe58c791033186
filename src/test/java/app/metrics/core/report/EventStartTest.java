package app.metrics.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.common.strings.defaults.BaseActivity;
import app.executor.EventReporter;

/** The start code's call: the event pipeline starts on its worker thread with the app's version facts, and the call counter with it. */
@RunWith(RobolectricTestRunner.class)
public class EventStartTest {
    @Test
    public void startStartsTheEventReporter() throws Exception {
        // The app's own start (its crash handler) saves a time under the blank hidden key of the blank-named
        // prefs, where the pipeline's start reads a flag: let it finish, then start from cleared prefs.
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        AppComponents.start(RuntimeEnvironment.getApplication(), BaseActivity.class);
        for (int i = 0; i < 400 && !EventReporter.getInstance().isStarted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(EventReporter.getInstance().isStarted());

        // The event worker installs the call counter on its thread: a counted call is kept under its path.
        ApiException.enqueue("/promotion/home");
        for (int i = 0; i < 100 && !"1".equals(ApiException.props.getProperty("/promotion/home")); i++) {
            Thread.sleep(50);
        }
        assertEquals("1", ApiException.props.getProperty("/promotion/home"));
    }
}
