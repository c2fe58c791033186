/*
 * Error handler that takes no action on an error beyond requiring non-null arguments.
 */
package app.coin.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.cache.login.ErrorHandler;

import app.coin.main.bridge.StringDecoder;

public final class RouteLauncher implements ErrorHandler {
    @Override
    @SuppressLint({"WrongConstant"})
    public void onError(Context context, int i, String str) {
        // checkNotNullParameter throws if context or str is null; the error code is not checked at
        // all.
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("L1gGBylPHA=="));
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("IUQP"));
    }
}
