/*
 * Converts a step count into distance, calories and a duration, using a fixed 0.6 m per step, with
 * Hms holding the duration split into hours, minutes and seconds. stepsToDuration builds on
 * stepsToKilometers and treats each metre as one second.
 */
package app.usage;

import app.bridge.Strings;

public final class PaceConverter {

    public static final PaceConverter INSTANCE = new PaceConverter();

    public final float stepsToKilometers(int steps) {
        // Example: 5000 steps gives 5000 * 0.6 / 1000 = 3.0 km.
        return ((float) steps) * 0.6f / 1000f;
    }

    public final float stepsToCalories(int steps) {
        // Example: 1000 steps gives 600 * 60 * 1.036 / 1000, about 37.3.
        return ((float) steps) * 0.6f * 60.0f * 1.036f / 1000f;
    }

    // One metre of distance is counted as one second
    public final Hms stepsToDuration(int steps) {
        float distanceM = stepsToKilometers(steps) * 1000;
        float secondsPerMinute = 60;

        // Example: 5000 steps is 3000 m, so 3000 s: hours 3000 / 3600 truncates to 0, minutes 3000
        // / 60 % 60 = 50, seconds 3000 % 60 = 0.
        int hours = (int) (distanceM / 3600);
        int minutes = (int) (distanceM / secondsPerMinute % secondsPerMinute);
        int seconds = (int) (distanceM % secondsPerMinute);

        return new Hms(hours, minutes, seconds);
    }

    public static final class Hms {
        public final int hours;
        public final int minutes;
        public final int seconds;

        public Hms(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public final int getHours() {
            return hours;
        }

        public final int getMinutes() {
            return minutes;
        }

        public final int getSeconds() {
            return seconds;
        }

        @Override
        public String toString() {
            return Strings.decode("") + hours + Strings.decode("") + minutes + Strings.decode("") + seconds + ')';
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, with multiplier 31, so equal
            // values hash alike.
            return (((hours * 31) + minutes) * 31 + seconds);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Hms)) return false;
            Hms o = (Hms) other;
            if (this.hours != o.hours) return false;
            if (this.minutes != o.minutes) return false;
            if (this.seconds != o.seconds) return false;
            return true;
        }
    }
}
