/*
 * Stores one day's usage as a latest timestamp, a count and a list of recorded times, and converts
 * lists of these records to and from a single string for preference storage.
 */
package app.cache.stats;

import android.text.TextUtils;

import java.util.ArrayList;

public class UsageRecord {
    public long timestamp;
    public int count;
    public ArrayList<Long> times = new ArrayList<Long>();

    // Format: "t1:t2;timestamp-count", records joined by "_"
    public static String serialize(ArrayList<UsageRecord> records) {
        // Example: times 100 and 200 with timestamp 200 and count 2, followed by times 300 with
        // timestamp 300 and count 1, serialize to "100:200;200-2_300;300-1".
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            if (i!=0) {
                buf.append("_");
            }
            UsageRecord record = records.get(i);
            for (int j = 0; j < record.times.size(); j++) {
                if (j != 0) {
                    buf.append(":");
                }
                buf.append(record.times.get(j));
            }
            buf.append(";").append(record.timestamp);
            buf.append("-").append(record.count);
        }

        return buf.toString();
    }

    public static ArrayList<UsageRecord> parse(String records) {
        ArrayList<UsageRecord> arr = new ArrayList<UsageRecord>();
        // Null or empty input yields an empty list.
        if (TextUtils.isEmpty(records)) return arr;

        String[] all = records.split("_");
        try {
            for (String value : all) {
                UsageRecord r = new UsageRecord();
                String[] s = value.split("-");
                // An entry that does not split into two parts at '-' is added with zeros and no
                // times. One that does not split in two at ';' keeps only its count.
                if (s.length == 2) {
                    r.count = Integer.parseInt(s[1]);
                    String[] times = s[0].split(";");
                    if (times.length == 2) {
                        r.timestamp = Long.parseLong(times[1]);
                        String[] allTimes = times[0].split(":");
                        for (String t : allTimes) {
                            r.times.add(Long.parseLong(t));
                        }
                    }
                }
                arr.add(r);
            }
        } catch (Exception ignored) {}

        return arr;
    }

    public int getCount() {
        return count;
    }

    public void addTime(long now) {
        times.add(now);
    }

    public void incrementCount() {
        count++;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long now) {
        timestamp = now;
    }

    public ArrayList<Long> getTimes() {
        return times;
    }
}
