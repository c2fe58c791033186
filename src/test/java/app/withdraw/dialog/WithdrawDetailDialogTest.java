package app.withdraw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.res.ViewIds;

/** The wallet's detail dialog: shows the withdraw info and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDetailDialogTest {
    @Test
    public void showsTheInfoAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawDetailDialog dialog = new WithdrawDetailDialog();
        dialog.show(activity.getSupportFragmentManager(), "detail");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        TextView info = dialog.getView().findViewById(ViewIds.infoText);
        assertEquals(activity.getString(app.ui.res.StringIds.infoFormat, ""), info.getText().toString());

        dialog.getView().findViewById(ViewIds.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
