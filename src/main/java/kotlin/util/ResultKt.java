/*
 * Wraps a throwable in Result.Failure, and unwraps such a wrapper by rethrowing its stored
 * exception. Any other object passes through throwOnFailure without effect.
 */
package kotlin.util;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    public static final Object failure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        return new Result.Failure(th);
    }

    public static final void throwOnFailure(Object grantTargetId) {
        try {
            if (grantTargetId instanceof Result.Failure) {
                throw ((Result.Failure) grantTargetId).exception;
            }
        } catch (Throwable throwable) {
            // The catch routes the exception through an unchecked generic cast, so checked
            // exceptions propagate without being declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
