package app.prefs.cache;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cached preferences that the device ids keep: what they hold, read while a write is still on its way. */
@RunWith(RobolectricTestRunner.class)
public class CachedSharedPreferencesTest {
    @Test
    public void aRemovedKeyIsGoneFromAllBeforeItsWriteEnds() {
        SharedPreferences prefs = CachedSharedPreferences.getInstance(RuntimeEnvironment.getApplication(), "cached");
        prefs.edit().putString("kept", "a").putString("gone", "b").commit();
        CountDownLatch writing = new CountDownLatch(1);
        CachedSharedPreferences.getWriteExecutor().execute(() -> {
            try {
                writing.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            prefs.edit().remove("gone").apply();
            assertEquals(Collections.singletonMap("kept", "a"), prefs.getAll());
        } finally {
            writing.countDown();
        }
    }
}
