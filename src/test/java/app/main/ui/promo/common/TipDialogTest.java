package app.main.ui.promo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cache.store.CacheEntry;
import app.pkginfo.AppRecord;
import app.ui.res.ViewIds;

/** The install prompt: shows the record's text and action, and its confirm button runs the show listener and closes it. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {
    @Test
    public void confirmRunsTheShowListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRecord record = new AppRecord(new CacheEntry("com.example.walk", "Install", "", "", 1L, 3, "1.2", 0,
                AppRecord.TARGET_APK, 0L, "", "Walk more", "Earn coins on every walk", "", "store", 0, 0, 0L, 0L, ""), null);
        List<Context> confirmed = new ArrayList<>();
        TipDialog dialog = new TipDialog(activity);
        dialog.addShowListener(context -> confirmed.add(context));

        dialog.show(activity, record);
        assertTrue(dialog.isShowing());
        assertEquals(record.kind, ((TextView) dialog.findViewById(ViewIds.tvMessage)).getText().toString());
        TextView confirm = dialog.findViewById(ViewIds.btnConfirm);
        assertEquals(record.actionLabel, confirm.getText().toString());

        confirm.performClick();
        assertEquals(1, confirmed.size());
        assertFalse(dialog.isShowing());
    }
}
