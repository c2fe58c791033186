package com.elrivel.app.walk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrivel.app.walk.R;
import com.elrivel.core.target.event.TargetEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.analytics.Channels;
import app.cache.mmkv.MmkvStore;
import app.resources.ids.ViewIds2;
import app.ui.countdown.CountdownDialog2;
import app.ui.countdown.PromptDialog;
import progress.AxisProgress;

/** The step home: today's steps from the step sensor against the goal, and its check-in tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Sensor sensor;
    private ShadowSensorManager sensors;

    private void walk(float total) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {total}).setTimestamp(1L).build());
    }

    private HomeFragment open() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors = shadowOf(manager);
        sensors.addSensor(sensor);
        // the channel is kept for the process, so it listens to this run's sensor once started again
        Channels.getStepCounterChannel().init(RuntimeEnvironment.getApplication());
        walk(1000f);
        walk(2500f);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return home;
    }

    private static String text(HomeFragment home, int id) {
        return ((TextView) home.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysStepsAgainstTheGoalAndFollowsTheirEvents() {
        HomeFragment home = open();
        AxisProgress ring = home.requireView().findViewById(R.id.progress_bar);
        assertEquals(":15:", text(home, R.id.tv_walk_time));
        assertEquals("1500", text(home, R.id.tv_walk_num));
        assertEquals("/5000", text(home, R.id.tv_walk_num_fix));
        // 1500 steps are 900 m, walked in 15 minutes; the zero parts show the hidden (blank) text
        assertEquals(":15:", text(home, R.id.tv_walk_time));
        assertEquals(30, ring.getProgress());

        // the step counter tells the home of new steps
        walk(3000f);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("2000", text(home, R.id.tv_walk_num));
        assertEquals(40, ring.getProgress());
        // the page's view built again (back from another page) fills its new ring as well
        home.getParentFragmentManager().beginTransaction().detach(home).commitNow();
        home.getParentFragmentManager().beginTransaction().attach(home).commitNow();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ring = home.requireView().findViewById(R.id.progress_bar);
        assertEquals(40, ring.getProgress());

        EventBus.getDefault().post(new TargetEvent(4000));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("/4000", text(home, R.id.tv_walk_num_fix));
        assertEquals(50, ring.getProgress());
        // a lower count (a new day's) is shown as it is
        home.animateWalkSteps(300);
        assertEquals("300", text(home, R.id.tv_walk_num));
    }

    @Test
    public void checkInTilesCountAndRefusePastTheirLimit() {
        HomeFragment home = open();
        // The counters' keys are hidden strings, which all decode to the same blank key here.
        MmkvStore.Companion.putInt("", 0);
        home.requireView().findViewById(R.id.home_white_drink_water).performClick();
        android.app.Dialog water = ShadowDialog.getLatestDialog();
        TextView count = water.findViewById(ViewIds2.countText);
        assertEquals("0", count.getText().toString());
        water.findViewById(ViewIds2.messageButton).performClick();
        assertEquals("1", count.getText().toString());
        assertFalse(water.isShowing());

        // eight drinks a day at most: the ninth is refused and not counted
        MmkvStore.Companion.putInt("", 8);
        home.requireView().findViewById(R.id.home_white_drink_water).performClick();
        water = ShadowDialog.getLatestDialog();
        count = water.findViewById(ViewIds2.countText);
        water.findViewById(ViewIds2.messageButton).performClick();
        assertEquals("8", count.getText().toString());
        assertEquals(8, MmkvStore.Companion.getInt("", 0));
        assertFalse(water.isShowing());

        // three sport check-ins an hour at most
        MmkvStore.Companion.putInt("", 3);
        home.requireView().findViewById(R.id.home_white_sport).performClick();
        android.app.Dialog sport = ShadowDialog.getLatestDialog();
        sport.findViewById(ViewIds2.messageButton).performClick();
        assertEquals("3", ((TextView) sport.findViewById(ViewIds2.countText)).getText().toString());
        assertEquals(3, MmkvStore.Companion.getInt("", 0));
    }

    @Test
    public void eatAndSleepTilesRefuseAsTheirCodeSays() {
        HomeFragment home = open();
        // the eat tile shows the streak; at three it refuses with a toast and closes (its confirm counts nothing)
        MmkvStore.Companion.putInt("", 3);
        int toasts = ShadowToast.shownToastCount();
        home.requireView().findViewById(R.id.home_white_eat).performClick();
        android.app.Dialog eat = ShadowDialog.getLatestDialog();
        assertTrue(eat instanceof CountdownDialog2);
        assertEquals("3", ((TextView) eat.findViewById(ViewIds2.countText)).getText().toString());
        eat.findViewById(ViewIds2.confirmLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(eat.isShowing());
        assertEquals(3, MmkvStore.Companion.getInt("", 0));

        // the sleep tile, tried with no hour saved in the morning or evening window: a toast, and the try is recorded
        MmkvStore.Companion.putInt("", -1);
        home.requireView().findViewById(R.id.home_white_day_night_sign).performClick();
        android.app.Dialog sleep = ShadowDialog.getLatestDialog();
        assertTrue(sleep instanceof PromptDialog);
        sleep.findViewById(ViewIds2.confirmLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(sleep.isShowing());
        // hour and day share the blank key here: the day of the year, written last, is what the store keeps
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), MmkvStore.Companion.getInt("", -1));
    }
}
