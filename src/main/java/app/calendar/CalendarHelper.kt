/*
 * Adds one-hour calendar events titled with the app name, on a coroutine started from ActStack, at
 * times parsed from today's formatted date. Before adding anything, the coroutine compares a
 * stored millisecond value from MmkvStore with the current time. After a successful insert, the
 * event's start time is written to MmkvStore, at most once per process because of a shared
 * AtomicBoolean.
 */
package app.calendar

import android.content.Context
import app.step.base.ActStack
import app.bridge.Strings
import app.cache.mmkv.MmkvStore
import app.util.date.DateUtil
import app.info.AppUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class CalendarHelper {
    companion object {
        /**
         * Process-wide flag that stays true after the first successful insert, so later successes,
         * including those from later addCalendar calls, store nothing.
         */
        private var calendarAdded = AtomicBoolean(false)

        /**
         * Returns at once; the lookup and inserts run later inside the launched coroutine.
         */
        fun addCalendar(context: Context) {
            ActStack.createScope(Strings.decode("")).launch {
                val time = MmkvStore.mmkv!!.decodeLong(Strings.decode(""))
                // Skip while the stored time is less than a week old
                if (System.currentTimeMillis() - time < (7 * 24 * 3600 * 1000)) {
                    return@launch
                }
                val dateFormat = DateUtil.formatMillis(System.currentTimeMillis(), Strings.decode(""))
                // 实现添加日历事件的代码
                val split = dateFormat.split(*arrayOf<String>())
                // Each event start comes from the first split piece with a suffix appended and
                // parsed back to milliseconds.
                addCalendarEvent(context, Strings.decode("") + AppUtils.getAppName() + Strings.decode(""), DateUtil.parseMillis(split[0] + Strings.decode("")))
                addCalendarEvent(context, Strings.decode("") + AppUtils.getAppName() + Strings.decode(""), DateUtil.parseMillis(split[0] + Strings.decode("")))
                addCalendarEvent(context, Strings.decode("") + AppUtils.getAppName() + Strings.decode(""), DateUtil.parseMillis(split[0] + Strings.decode("")))
                addCalendarEvent(context, Strings.decode("") + AppUtils.getAppName() + Strings.decode(""), DateUtil.parseMillis(split[0] + Strings.decode("")))
            }
        }

        private fun addCalendarEvent(context: Context, text: String, time: Long) {
            // End is start plus 3,599,000 ms, one second short of an hour, so a 10:00:00 start
            // ends at 10:59:59.
            AppConfig.addEvent(
                context.applicationContext,
                text,
                "",
                time,
                time + 60 * 60 * 1000 - 1000,
                0,
                object : AppConfig.Callback {
                    override fun onSuccess() {
                        if (!calendarAdded.get()) {
                            calendarAdded.set(true)
                            MmkvStore.mmkv!!.encode(Strings.decode("IFYbBxNAGho4UjcQLVsNHShWGiw4XgUW"), time)
                        }
                    }

                    // Failures are ignored and leave the flag unset, so a later success can still
                    // store its time.
                    override fun onError(error: AppConfig.Callback.Error) {
                    }
                },
            )
        }
    }
}
