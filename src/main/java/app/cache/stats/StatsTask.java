/*
 * Counts uses per day in preferences when the task runs with a flag value of 4. It reads the
 * serialized UsageRecord list and updates the records from the same day as now, or appends a new
 * record if there are none. It then saves the list together with an all-time counter in one
 * bundle.
 */
package app.cache.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;

import base.boot.Analytics;
import app.glinfo.model.BaseActivity;
import app.cache.task.ThrottledTask;
import app.glinfo.probe.RiskFlag;
import app.glinfo.probe.RootDetector;
import app.storage.prefs.EventSender;

@SuppressLint("LongLogTag")
public class StatsTask extends ThrottledTask {

    public StatsTask(Context context, BaseActivity settings) {
        super(context, settings);
    }

    @Override
    public void execute(RiskFlag flag) {
        if (flag.value == 4) {
            this.saveUsage();
        }
    }

    public final void saveUsage() {
        long now = System.currentTimeMillis();
        Context context = this.getContext();
        String tmp = EventSender.getString(context, "s_u_l_t");
        ArrayList<UsageRecord> records = UsageRecord.parse(tmp);
        boolean firstEventOfCurrentWindow = true;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        // Each same-day record gets the current time appended until it holds 10 times, while its
        // count and timestamp keep advancing. A record already holding 10 times only has its count
        // and timestamp updated.
        for (UsageRecord curr : records) {
            if (RootDetector.isSameDay(cal1, cal2, curr.getTimestamp(), now)) {
                firstEventOfCurrentWindow = false;
                if (curr.getTimes().size() < 10) {
                    curr.addTime(now);
                }
                curr.incrementCount();
                curr.setTimestamp(now);
            }
        }

        // If no record is from today, a new one starts with this first time and a count of 1.
        if (firstEventOfCurrentWindow) {
            UsageRecord curr = new UsageRecord();
            curr.addTime(now);
            curr.incrementCount();
            curr.setTimestamp(now);
            records.add(curr);
        }

        String usageRecords = UsageRecord.serialize(records);
        Bundle bundle = new Bundle();
        bundle.putString("s_u_l_t", usageRecords);
        // This counter goes up on every save, unlike the per-record counts, which are kept per
        // day.
        bundle.putInt("s_u_l_c", EventSender.getInt(context, "s_u_l_c") + 1);

        EventSender.saveBundle(context, bundle);
    }

    @Override
    public Analytics.TaskType getSettings() {
        return null;
    }

    @Override
    public String getKeyPrefix() {
        return null;
    }

    @Override
    public int getTaskId() {
        return 3;
    }

    @Override
    public int getPriority() {
        return 4;
    }
}
