package app.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.stepcounter.IStepCounterChannel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.cache.mmkv.MmkvStore;
import com.elrivel.core.steps.event.StepsCountRefreshedEvent;

/**
 * The step counter: counts the steps the device's step sensor reports and keeps them a day each,
 * so callers read today's count and the past days'.
 */
@Route(path = "/step_count/StepCounterChannel")
public final class StepCounterChannel implements IStepCounterChannel, SensorEventListener {
    public static final String KEY_DAYS = "step_days";
    public static final String KEY_DAY_PREFIX = "step_day_";
    public static final String KEY_LAST_TOTAL = "step_last_total";

    @Override
    public void init(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensors.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The sensor reports the steps since boot: the difference to its last report is walked today. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        int last = MmkvStore.Companion.getInt(KEY_LAST_TOTAL, -1);
        int walked = last < 0 ? 0 : total >= last ? total - last : total;
        MmkvStore.Companion.putInt(KEY_LAST_TOTAL, total);
        String day = today();
        String days = MmkvStore.Companion.getString(KEY_DAYS, "");
        if (!("," + days + ",").contains("," + day + ",")) {
            MmkvStore.Companion.putString(KEY_DAYS, days.isEmpty() ? day : days + "," + day);
        }
        MmkvStore.Companion.putInt(KEY_DAY_PREFIX + day, MmkvStore.Companion.getInt(KEY_DAY_PREFIX + day, 0) + walked);
        // the step home redraws its count and chart on it
        EventBus.getDefault().post(new StepsCountRefreshedEvent());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public Map<String, Integer> stepsByDate() {
        Map<String, Integer> steps = new LinkedHashMap<>();
        String days = MmkvStore.Companion.getString(KEY_DAYS, "");
        if (!days.isEmpty()) {
            for (String day : days.split(",")) {
                steps.put(day, MmkvStore.Companion.getInt(KEY_DAY_PREFIX + day, 0));
            }
        }
        return steps;
    }

    @Override
    public int getStepCount() {
        return MmkvStore.Companion.getInt(KEY_DAY_PREFIX + today(), 0);
    }
}
