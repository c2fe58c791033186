/*
 * Holds an immutable start, end, value and colour for one chart segment. Equality and hashing both
 * use every field, so equal segments always share a hash.
 */
package app.chart.bar;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class ChartSegment {
    public final float start;
    public final float end;
    public final float value;
    public final int color;
    
    public ChartSegment(float start, float end, float value,
                     int color) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.color = color;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChartSegment)) return false;
        ChartSegment that = (ChartSegment) other;
        // Boxed Float equality treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which
        // matches the bit patterns hashCode uses.
        return Intrinsics.areEqual(Float.valueOf(this.start), Float.valueOf(that.start)) &&
               Intrinsics.areEqual(Float.valueOf(this.end), Float.valueOf(that.end)) &&
               Intrinsics.areEqual(Float.valueOf(this.value), Float.valueOf(that.value)) &&
               this.color == that.color;
    }
    
    @Override
    public int hashCode() {
        // The fields are folded with multiplier 31 in the order start, end, value, colour, the
        // same fields equals compares.
        int result = Float.floatToIntBits(start);
        result = 31 * result + Float.floatToIntBits(end);
        result = 31 * result + Float.floatToIntBits(value);
        result = 31 * result + color;
        return result;
    }
    
    @Override
    public String toString() {
        // Each field value is placed after the result of a Strings.decode call, and the text ends
        // with a closing parenthesis.
        return Strings.decode("") + start +
               Strings.decode("") + end +
               Strings.decode("") + value +
               Strings.decode("") + color + ")";
    }
    
    public final int getColor() {
        return color;
    }
    
    public final float getStart() {
        return start;
    }
    
    public final float getValue() {
        return value;
    }
    
    public final float getEnd() {
        return end;
    }
}
