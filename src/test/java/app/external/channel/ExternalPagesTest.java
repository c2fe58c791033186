package app.external.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.CooldownDialogActivity;

/**
 * An external page opens and its button hands on to the app and closes it. (The notice and action
 * pages size their window through a system service whose hidden name is blank, so they stop here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalPagesTest {

    @Test
    public void cooldownPageOpensAndClosesFromItsButton() {
        CooldownDialogActivity page = Robolectric.buildActivity(CooldownDialogActivity.class).setup().get();
        assertFalse(page.isFinishing());
        page.findViewById(ChannelIds.confirm_text).performClick();
        assertTrue(page.isFinishing());
    }
}
