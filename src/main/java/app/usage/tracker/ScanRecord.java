package app.usage.tracker;

/** One scan of app usage: two times per type code (start and end), in the order scanned. */
public class ScanRecord {
    public final long[] times;
    public final int[] codes;

    public ScanRecord(long[] times, int[] codes) {
        this.times = times;
        this.codes = codes;
    }

    public long[] getTimes() {
        return times;
    }

    public int[] getCodes() {
        return codes;
    }
}
