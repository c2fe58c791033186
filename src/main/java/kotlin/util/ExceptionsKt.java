/*
 * Null-checks both throwables, then attaches the second to the first as suppressed, skipping the
 * self case that Throwable.addSuppressed rejects.
 */
package kotlin.util;

import kotlin.jvm.internal.Intrinsics;

public class ExceptionsKt {
    public static final void addSuppressed(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(th2, "exception");
        if (th != th2) {
            th.addSuppressed(th2);
        }
    }
}
