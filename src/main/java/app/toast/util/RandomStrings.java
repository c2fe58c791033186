/*
 * Builds random strings of a given length from a random source. Each overload fills in defaults
 * and passes to the seven-argument form. That form draws candidate chars from a range, or from a
 * supplied array, and keeps only those that pass the letter and digit filters. It fills the buffer
 * from the end toward the start, keeping surrogate pairs intact.
 */
package app.toast.util;

import java.util.Random;

import app.bridge.Strings;

public class RandomStrings {

    public static final Random RANDOM = new Random();

    public static String random(int count) {
        return random(count, false, false);
    }

    public static String randomAlphanumeric(int count) {
        return random(count, true, true);
    }

    public static String random(int count, boolean letters, boolean numbers) {
        return random(count, 0, 0, letters, numbers);
    }

    public static String random(int count, int start, int end, boolean letters, boolean numbers) {
        return random(count, start, end, letters, numbers, null, RANDOM);
    }

    public static String random(int count, int start, int end, boolean letters, boolean numbers, char[] chars, Random random) {
        // A count of 0 returns the empty string at once, and a negative count throws.
        if (count == 0) {
            return "";
        } else if (count < 0) {
            throw new IllegalArgumentException(Strings.decode("") + count + Strings.decode(""));
        }
        int end2;
        // With no range given, the range is 32 up to 123 exclusive when letters or numbers are
        // wanted. Otherwise it is the full int range, whose values are cut to their low 16 bits
        // when cast to char.
        if (start == 0 && end == 0) {
            start = 32;
            end2 = 123;
            if (!letters && !numbers) {
                start = 0;
                end2 = Integer.MAX_VALUE;
            }
        } else {
            end2 = end;
        }
        char[] buffer = new char[count];
        // Random.nextInt needs a positive bound, so end must be greater than start. With an array,
        // every index from start to end minus one must exist in it.
        int gap = end2 - start;
        while (true) {
            // The post-decrement makes count the index of the slot being filled, so slots are
            // written from count minus one down to 0. Each count++ below undoes this step and
            // retries the same slot.
            if (count-- == 0) {
                return new String(buffer);
            }
            int tmp;
            char ch;
            if (chars == null) {
                tmp = start + random.nextInt(gap);
                ch = (char) tmp;
            } else {
                tmp = start + random.nextInt(gap);
                ch = chars[tmp];
            }
            // A char is kept only if it is a letter and letters are wanted, a digit and numbers
            // are wanted, or neither flag is set. Example: with both flags, '#' fails and that
            // slot is drawn again.
            if ((letters && Character.isLetter(ch)) || ((numbers && Character.isDigit(ch)) || (!letters && !numbers))) {
                // A low surrogate needs a high surrogate in the slot before it, so it is rejected
                // when only slot 0 remains. Otherwise a random high surrogate is written just
                // below it.
                if (ch < 56320 || ch > 57343) {
                    // A high surrogate gets a random low surrogate in the slot after it. It too is
                    // rejected when count is 0 and only one slot is left.
                    if (ch < 55296 || ch > 56191) {
                        // Private-use high surrogates are never kept; the slot is drawn again.
                        if (ch < 56192 || ch > 56319) {
                            buffer[count] = ch;
                        } else {
                            count++;
                        }
                    } else if (count == 0) {
                        count++;
                    } else {
                        buffer[count] = (char) (56320 + random.nextInt(128));
                        count--;
                        buffer[count] = ch;
                    }
                } else if (count == 0) {
                    count++;
                } else {
                    int nextInt = 55296 + random.nextInt(128);
                    buffer[count] = ch;
                    count--;
                    buffer[count] = (char) nextInt;
                }
            } else {
                count++;
            }
        }
    }
}
