/*
 * Parses and formats millisecond timestamps through SimpleDateFormat instances cached per thread
 * and per pattern, and tests whether a timestamp falls in the current local day. Pattern-based
 * calls go through getFormat, which looks up or creates the format in the calling thread's map.
 * The default parse uses a pattern decoded at call time. The day helpers use the default time zone
 * through Calendar.getInstance.
 */
package app.util.date;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.core.app.bridge.StringDecoder;

/**
 * 日期工具类，提供格式化缓存、今日判断等常用时间能力
 */
public final class DateUtil {

    /**
     * 使用 SimpleDateFormat 的线程安全封装
     */
    // 每个线程维护自己的格式缓存，避免多线程争用 SimpleDateFormat
    public static final ThreadLocal<Map<String, SimpleDateFormat>> FORMAT_CACHE = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        // Each thread gets its own empty HashMap on its first get, so no lock is needed. Nothing
        // in this class removes entries, so a map keeps one format per distinct pattern that
        // thread has used.
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    // 类加载时预先解码字符串，结果不保留
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    // region Parse

    /**
     * 以默认模式解析时间字符串
     *
     * @return 解析得到的毫秒时间戳，解析失败时为 -1
     */
    public static long parseMillis(String text) {
        // Goes through getDefaultFormat, so the parse uses this thread's cached instance for the
        // default pattern.
        return parseMillis(text, getDefaultFormat());
    }

    /**
     * 根据指定格式解析时间字符串
     *
     * @param format 必须非空
     */
    public static long parseMillis(String text, @NonNull DateFormat format) {
        try {
            // Only ParseException is caught and turned into -1; any other runtime exception from
            // parse reaches the caller. DateFormat.parse(String) need not consume the whole
            // string, so text with trailing characters after a matching prefix still parses.
            return format.parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    // endregion

    // region Format

    /**
     * 将毫秒时间戳按指定格式输出
     */
    public static String formatMillis(long millis, @NonNull String pattern) {
        // Repeated calls with the same pattern on one thread reuse a single cached instance
        // instead of building a new format.
        return formatMillis(millis, getFormat(pattern));
    }

    /**
     * 使用自定义 DateFormat 输出时间
     */
    public static String formatMillis(long millis, @NonNull DateFormat format) {
        // Output uses the format's own time zone, which for a newly built SimpleDateFormat is the
        // default zone.
        return format.format(new Date(millis));
    }

    /**
     * 获取内置默认时间格式
     */
    public static SimpleDateFormat getDefaultFormat() {
        // The pattern is decoded on every call and used as the cache key, so after the first call
        // on a thread the same instance comes back.
        return getFormat(StringDecoder.decode(""));
    }

    /**
     * 在 ThreadLocal 中缓存 SimpleDateFormat，避免重复创建
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getFormat(String pattern) {
        // A cached instance is shared by every later caller on this thread that uses the same
        // pattern, so changing its zone or leniency changes their results too. A null pattern
        // makes the SimpleDateFormat constructor throw NullPointerException, so nothing is cached
        // for it.
        Map<String, SimpleDateFormat> formatMap = FORMAT_CACHE.get();
        SimpleDateFormat format = formatMap.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            formatMap.put(pattern, format);
        }
        return format;
    }

    // endregion

    // region Helpers

    public static long getStartOfTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        // Clears the time fields on the current local time. The order of these set calls does not
        // matter, because the Calendar recomputes only at getTimeInMillis.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        long today = getStartOfTodayMillis();
        // Today is the half-open span of 86400000 ms (24 × 60 × 60 × 1000) from local midnight.
        // With midnight at T, T + 86399999 is today, while T + 86400000 and anything before T are
        // not.
        return millis >= today && millis < today + 86400000L;
    }

    // endregion

}
