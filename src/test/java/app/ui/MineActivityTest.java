package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.mmkv.MmkvStore;
import app.resources.ids.ViewIds2;

/** Settings and about: the notification switch is kept; about hides its privacy line and closes. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Test
    public void keepsTheSwitchAndShowsAbout() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        SwitchCompat push = mine.findViewById(ViewIds2.switchPush);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(MmkvStore.Companion.getBoolean("", true));
        mine.findViewById(ViewIds2.back_button).performClick();
        assertTrue(mine.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, about.findViewById(ViewIds2.tvPrivacy).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(ViewIds2.termsText).getVisibility());
        about.findViewById(ViewIds2.closeButton).performClick();
        assertTrue(about.isFinishing());
    }
}
