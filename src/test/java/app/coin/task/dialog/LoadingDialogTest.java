package app.coin.task.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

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

/** The coin channel's loading dialog: it shows the progress it was given, fills its bar, then closes and says so. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void fillsThenClosesAndCallsBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> calls = new ArrayList<>();
        LoadingDialog dialog = new LoadingDialog(activity, 0.3, shown -> {
            calls.add(shown);
            return Unit.INSTANCE;
        }, () -> {
            calls.add("closed");
            return Unit.INSTANCE;
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(List.of((Dialog) dialog), calls);
        assertEquals(activity.getString(app.dialog3.StringIds.MESSAGE_FORMAT, "0.3"),
                ((TextView) dialog.findViewById(ViewIds.MESSAGE)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(dialog.isShowing());
        assertEquals("closed", calls.get(calls.size() - 1));
    }
}
