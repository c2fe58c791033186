/*
 * An LruCache whose size budget counts characters of each key, so max limits total key length
 * rather than the number of entries.
 */
package app.android.util;

import android.util.LruCache;

public class LengthLruCache extends LruCache<String, Integer> {
    public LengthLruCache(int max) {
        super(max);
    }

    @Override
    public int sizeOf(String key, Integer value) {
        return key.length();
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Integer oldValue, Integer newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
}
