/*
 * Reads the current year, month, day, weekday and hour-minute from a fresh Calendar set to a
 * decoded time zone, and builds zero-padded month and day labels from numbers it is given. The
 * getters share no state, so each call takes its own clock reading. The two format methods only
 * build strings and never touch the clock.
 */
package app.resources.ids;

import java.util.Calendar;
import java.util.TimeZone;

import app.core.app.bridge.StringDecoder;

/**
 * 提供日期时间的读取与格式化工具，封装日历常用字段
 */
public final class CalendarInfo {

    /**
     * Shared instance; the class keeps no other fields, so every call reads the clock afresh.
     */
    public static final CalendarInfo INSTANCE = new CalendarInfo();

    public final int getYear() {
        Calendar calendar = Calendar.getInstance();
        // Each getter builds its own Calendar for the current instant and sets the decoded zone
        // before reading. Two separate calls, such as getYear then getMonth, can therefore land on
        // either side of a boundary and come from different moments.
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
        return calendar.get(Calendar.YEAR);
    }

    public final int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
        // 月份从0开始计数 +1
        return calendar.get(Calendar.MONTH) + 1;
    }

    public final int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public final String getWeekdayName() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String weekdayName = "";
        // Calendar.DAY_OF_WEEK yields 1 (Sunday) through 7 (Saturday), so exactly one of the seven
        // cases matches. The chosen literal is decoded only once, at the return.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                weekdayName = "qq/3ldCojdfl";
                break;
            case Calendar.MONDAY:
                weekdayName = "";
                break;
            case Calendar.TUESDAY:
                weekdayName = "";
                break;
            case Calendar.WEDNESDAY:
                weekdayName = "";
                break;
            case Calendar.THURSDAY:
                weekdayName = "";
                break;
            case Calendar.FRIDAY:
                weekdayName = "";
                break;
            case Calendar.SATURDAY:
                weekdayName = "";
                break;
        }
        return StringDecoder.decode(weekdayName);
    }

    /**
     * Pads a one-digit month with a leading zero and puts the year after the month character and a
     * space, so month 5 gives "05月 " followed by the year.
     */
    public final String formatMonthDayText(int year, int month) {
        String monthLabel = month >= 10 ? "" : "0"; // 月份不足两位时补0
        monthLabel = monthLabel + month;
        return monthLabel + '月' +"" + ' ' + year;
    }

    /**
     * Pads both parts to two digits: month 11 and day 9 give "11月09", and month 3 and day 7 give
     * "03月07".
     */
    public final String formatMonthDayPadded(int month, int day) {
        String monthLabel = month >= 10 ? "" : "0";
        monthLabel = monthLabel + month + '月' + "";
        return day >= 10 ? (monthLabel + day + "") : (monthLabel + "0" + day + "");
    }

    public final String getTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Both branches produce the bare hour number, so hour 9 yields "9" and hour 14 yields
        // "14". A minute above 10 gets a colon prefix, so minute 45 gives ":45".
        String hourText = hour > 10 ? String.valueOf(hour) : ("" + hour);
        return hourText + (minute > 10 ? ":" + minute : (StringDecoder.decode("") + minute));
    }
}
