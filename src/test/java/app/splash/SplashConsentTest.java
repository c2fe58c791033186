package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import base.common.info.privacy.ConsentState;

import app.splash.ui.PrivacyDialog;
import app.splash.ui.PrivacyDialog2;
import app.ui.HomeActivity;
import app.ui.SplashActivity;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The first start asks for consent: agree goes on to the home, refuse shows the retain dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void agreeGoesOnAndLaterStartsSkipTheDialog() throws Exception {
        // agreeing runs the start-up, which asks the server
        StandInServer server = WithdrawActivityTest.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(ViewIds.viewMain).performClick();
        idle();
        assertTrue(ConsentState.isPrivacyAgreed());
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(again.isFinishing());
        server.stop();
    }

    @Test
    public void refuseShowsTheRetainDialogWhichLeavesOrAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.viewList).performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain instanceof PrivacyDialog2);
        assertTrue(retain.isShowing());

        // see the terms again: the privacy dialog comes back
        retain.findViewById(ViewIds.viewMain).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(SettingsHolder.INSTANCE.isEnabled());

        // refuse twice: the app leaves without consent
        ShadowDialog.getLatestDialog().findViewById(ViewIds.viewList).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.viewList).performClick();
        idle();
        assertFalse(SettingsHolder.INSTANCE.isEnabled());
        assertFalse(ConsentState.isPrivacyAgreed());
        assertTrue(splash.isFinishing());
    }
}
