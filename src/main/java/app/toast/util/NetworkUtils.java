/*
 * Reports whether the device has a connected active network. The lookup goes through a
 * Kotlin-style Companion object that fetches a system service by a decoded name and reads its
 * active NetworkInfo.
 */
package app.toast.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.bridge.Strings;

public final class NetworkUtils {
    /**
     * Static holder through which callers reach both helper methods.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isNetworkConnected(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
            // A null NetworkInfo, meaning no active network, yields false instead of an exception.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        public final NetworkInfo getActiveNetworkInfo(Context context) {
            // The returned service is cast to ConnectivityManager, so the decoded name must
            // resolve to that service.
            Object systemService = context.getSystemService(Strings.decode(""));
            if (systemService != null) {
                return ((ConnectivityManager) systemService).getActiveNetworkInfo();
            }
            // A missing service throws here instead of returning null, so isNetworkConnected
            // propagates the exception instead of reporting false.
            throw new NullPointerException(Strings.decode(""));
        }
    }
}
