/*
 * Builds a random string of the requested length by drawing characters from a decoded pool; a
 * length of zero or less gives an empty string.
 */
package app.util2;

import java.util.Random;

import app.bridge.Strings;

public final class RandomStringGenerator {
    public static final RandomStringGenerator instance = new RandomStringGenerator();

    public final String generate(int length) {
        final var characters = Strings.decode("");

        final var random = new Random();
        final var sb = new StringBuffer();

        for (int index = 0; index < length; ++index) {
            // Indices run from 0 to 61, so the pool must hold at least 62 characters.
            final var character = characters.charAt(random.nextInt(62));

            sb.append(character);
        }

        return sb.toString();
    }
}
