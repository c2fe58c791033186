package app.external.channel.task.coin;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

import app.core.data.TaskRepository;
import app.reward.task.CountdownItem;
import app.bridge.Strings;
import runtime.lang.internal.Checks;
import runtime.text.TextSplitter;

public final class TaskCoinHelper {
    static {
        Strings.decode("");
    }

    public static final TaskCoinHelper INSTANCE = new TaskCoinHelper();
    public static List<CountdownItem> countdownItems;

    public static final void setCountdownItems(List list) {
        countdownItems = list;
    }

    public final void fetchCountdownIfNeeded() {
        if (countdownItems != null) {
            return;
        }
        TaskRepository.getInstance().requestCountdown(TaskCoinHelper$1.INSTANCE);
    }

    public final boolean isCurrentHourActive() {
        Calendar calendar = Calendar.getInstance();
        Checks.checkNotNullExpressionValue(calendar, Strings.decode(""));
        // Calendar.HOUR_OF_DAY
        int hour = calendar.get(11);
        List<CountdownItem> list = countdownItems;
        if (list == null) {
            return false;
        }
        Checks.checkNotNull(list);
        for (CountdownItem item : list) {
            if (TextUtils.equals(TextSplitter.split$default(item.getTimeSlot(), new String[0], false, 0, 6, null).get(0), String.valueOf(hour))) {
                return item.isEnabled();
            }
        }
        return false;
    }
}
