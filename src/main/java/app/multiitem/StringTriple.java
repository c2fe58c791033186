/*
 * Holds three non-null strings as an immutable value with field-by-field equality, a matching hash
 * and a text form.
 */
package app.multiitem;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    /**
     * Each argument is checked before any assignment, so a null in any position fails construction
     * with an exception and no partial object is made.
     */
    public StringTriple(String first, String second, String third) {
        Intrinsics.checkNotNullParameter(first, Strings.decode(""));
        Intrinsics.checkNotNullParameter(second, Strings.decode(""));
        Intrinsics.checkNotNullParameter(third, Strings.decode(""));
        
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StringTriple)) return false;
        
        StringTriple otherTriple = (StringTriple) other;
        return Intrinsics.areEqual(this.first, otherTriple.first) &&
               Intrinsics.areEqual(this.second, otherTriple.second) &&
               Intrinsics.areEqual(this.third, otherTriple.third);
    }

    @Override
    public int hashCode() {
        // Combines first, second and third in order with multiplier 31; for a, b and c this gives
        // 97*31+98=3105, then 3105*31+99=96354, so swapping fields changes the hash.
        int code = this.first.hashCode();
        code = code * 31 + this.second.hashCode();
        code = code * 31 + this.third.hashCode();
        return code;
    }

    @Override
    public String toString() {
        // Interleaves the fields with labels from Strings.decode and closes with a parenthesis.
        return Strings.decode("")
                + first
                + Strings.decode("")
                + second
                + Strings.decode("")
                + third
                + ")";
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getThird() {
        return this.third;
    }
}
