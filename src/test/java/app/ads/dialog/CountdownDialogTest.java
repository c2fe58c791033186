package app.ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.coin.view.ViewResIds;
import kotlin.Unit;

/** The coin task's countdown ad dialog: when its countdown ends with no network, its close button shows. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {
    @Test
    public void withNoNetworkTheEndedCountdownOffersTheClose() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The connectivity service's name is a hidden string, blank here, so the dialog finds no network.
        CountdownDialog dialog = new CountdownDialog(activity, () -> Unit.INSTANCE, (amount, order) -> Unit.INSTANCE);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, dialog.findViewById(ViewResIds.resIdClose).getVisibility());
    }
}
