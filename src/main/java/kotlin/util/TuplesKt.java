/*
 * Helper that builds a Pair2 from its two arguments, keeping their order.
 */
package kotlin.util;

public final class TuplesKt {
    public static final <A, B> Pair2<A, B> to(A create, B t) {
        return new Pair2<>(create, t);
    }
}
