package kotlin.util;

import stdlib.internal.Implementations;
import stdlib.jvm.internal.Checks;

public class ExceptionsKt {
    public static final void addSuppressed(Throwable th, Throwable th2) {
        Checks.checkParameterIsNotNull(th, "<this>");
        Checks.checkParameterIsNotNull(th2, "exception");
        // A throwable is never added to itself; Throwable.addSuppressed rejects self-suppression.
        if (th != th2) {
            Implementations.impl.addSuppressed(th, th2);
        }
    }
}
