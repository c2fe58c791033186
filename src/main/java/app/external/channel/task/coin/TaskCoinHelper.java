/*
 * Caches countdown items fetched from the home channel and answers whether the current hour is
 * marked double. init fetches only while the cache is null, and the callback fills the cache
 * later, so isCurrentHourActive returns false until that result has arrived.
 */
package app.external.channel.task.coin;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

import app.analytics.Channels;
import app.reward.task.CountdownItem;
import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskCoinHelper {
    static {
        Strings.decode("");
    }

    public static final TaskCoinHelper INSTANCE = new TaskCoinHelper();
    public static List<CountdownItem> countdownItems;

    public static final void setCountdownItems(List list) {
        countdownItems = list;
    }

    public final void init() {
        // A non-null cache, even an empty list, skips the fetch.
        if (countdownItems != null) {
            return;
        }
        Channels.getHomeChannel().fetchTaskInfo(TaskCoinHelper$1.INSTANCE);
    }

    public final boolean isCurrentHourActive() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, Strings.decode(""));
        // Calendar.HOUR_OF_DAY
        int hour = calendar.get(11);
        List<CountdownItem> list = countdownItems;
        if (list == null) {
            return false;
        }
        Intrinsics.checkNotNull(list);
        // The first item whose start hour matches decides the result; later matching items are
        // ignored.
        for (CountdownItem item : list) {
            // The hour is compared as an unpadded decimal string, so at 9 o'clock only a start
            // hour of "9" matches, not "09".
            if (TextUtils.equals(StringsKt.split(item.getStartHour(), new String[0], false, 0).get(0), String.valueOf(hour))) {
                return item.isDoubleFlag();
            }
        }
        // No matching item, including an empty list, gives false.
        return false;
    }
}
