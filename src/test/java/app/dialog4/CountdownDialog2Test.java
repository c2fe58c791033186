package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog3.ViewIds;

/** The coin channel's wait-then-claim dialog: the claim runs when the countdown ends, not after a close. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialog2Test {
    @Test
    public void claimsWhenTheCountdownEndsAndNotAfterAClose() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        CountdownDialog2 dialog = new CountdownDialog2(activity, false, 3000L, () -> {
            calls.add("claim");
            return Unit.INSTANCE;
        });
        dialog.setDismissCallback(() -> {
            calls.add("dismissed");
            return Unit.INSTANCE;
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("claim", "dismissed"), calls);
        assertFalse(dialog.isShowing());

        calls.clear();
        CountdownDialog2 closed = new CountdownDialog2(activity, true, 3000L, () -> {
            calls.add("claim");
            return Unit.INSTANCE;
        });
        closed.show();
        closed.findViewById(ViewIds.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(calls.isEmpty());
        assertFalse(closed.isShowing());
    }
}
