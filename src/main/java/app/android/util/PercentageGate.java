/*
 * Assigns the device a stable bucket from a CRC32 of its device id and tests whether that bucket
 * lies in an inclusive range. Buckets are kept per totalBuckets in a static map, so hashing
 * happens once per bucket count.
 */
package app.android.util;

import android.content.Context;

import androidx.annotation.IntRange;

import app.info.AppUtils;
import app.bridge.Strings;

import java.util.HashMap;
import java.util.zip.CRC32;

public class PercentageGate {
    public static HashMap<String, Integer> bucketCache = new HashMap<>(4);

    public static boolean isInBucket(Context context, @IntRange(from = 0, to = 100) int percentage) {
        return isInBucket(context, 0, percentage, 100);
    }

    // The bucket is derived from a CRC32 of the seed, in the range 1..totalBuckets
    public static boolean isInBucket(Context context, int lowerBound, int upperBound, int totalBuckets) {
        if (totalBuckets <= 0 || lowerBound < 0 || upperBound < 0 || lowerBound > totalBuckets || upperBound > totalBuckets || lowerBound > upperBound) {
            throw new IllegalArgumentException(Strings.decode("") + totalBuckets + Strings.decode("") + lowerBound + Strings.decode("") + upperBound);
        }
        // Buckets start at 1, so an upper bound of 0 can never match.
        if (upperBound == 0) {
            return false;
        }
        String cacheKey = "" + totalBuckets;
        Integer bucket = bucketCache.get(cacheKey);
        if (bucket == null) {
            CRC32 crc = new CRC32();
            crc.update(AppUtils.getDeviceId().getBytes());
            // Example: a CRC value of 250 with 100 buckets gives 250 % 100 + 1 = 51.
            // isInBucket(context, 50) then rejects it and isInBucket(context, 51) accepts it.
            bucket = (int) ((crc.getValue() % ((long) totalBuckets))) + 1;
            bucketCache.put(cacheKey, bucket);
        }
        return bucket > 0 && bucket >= lowerBound && bucket <= upperBound;
    }
}
