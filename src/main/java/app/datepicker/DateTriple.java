/*
 * Immutable holder of three float components (hue, saturation, value) with value-based equality,
 * hashing and a text form, delivered to the picker screen through the view model's step data.
 */
package app.datepicker;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class DateTriple {
    public final float hue;
    public final float saturation;
    public final float value;

    public DateTriple(float hue, float saturation, float value) {
        this.hue = hue;
        this.saturation = saturation;
        this.value = value;
    }

    public final float getHue() {
        return hue;
    }

    /**
     * Returns the value component, not saturation; the picker screen reads it for its hue text
     * views.
     */
    public final float getSaturation2() {
        return value;
    }

    public final float getSaturation() {
        return saturation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if ((other instanceof DateTriple) == false) {
            return false;
        }

        DateTriple triple = (DateTriple) other;
        
        // Intrinsics.areEqual on boxed floats falls back to Float.equals, which compares bit
        // patterns, so NaN equals NaN while 0.0f and -0.0f differ, matching the bit-based hashCode
        // below.
        if (Intrinsics.areEqual(Float.valueOf(hue), Float.valueOf(triple.hue)) == false) {
            return false;
        }
        
        if (Intrinsics.areEqual(Float.valueOf(saturation), Float.valueOf(triple.saturation)) == false) {
            return false;
        }

        if (Intrinsics.areEqual(Float.valueOf(value), Float.valueOf(triple.value)) == false) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Bits are mixed as ((h*31)+s)*31+v with int overflow wrapping; for (0f,0f,0f) every
        // floatToIntBits is 0, so the hash is 0.
        int result = Float.floatToIntBits(hue);
        
        result = (result * 31) + Float.floatToIntBits(saturation);
        result = (result * 31) + Float.floatToIntBits(value);
        
        return result;
    }

    @Override
    public String toString() {
        return Strings.decode("") + hue + Strings.decode("") + saturation + Strings.decode("") + value + ")";
    }
}
