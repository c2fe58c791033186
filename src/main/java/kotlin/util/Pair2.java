/*
 * Immutable, serializable two-value holder with value-based equality and hashing and a "(first,
 * second)" string form. component1 and component2 return the same fields as the getters.
 */
package kotlin.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so pairs with
        // null components can compare equal.
        if (!Intrinsics.areEqual(this.first, pair2.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair2.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i2 = 0;
        A a = this.first;
        // The hash is 31 times the first component's hash plus the second's, with null counting as
        // 0; for example, hashes 2 and 5 give 67.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i2 = b.hashCode();
        }
        return hashCode + i2;
    }

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
