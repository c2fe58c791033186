/*
 * Offers stateless checks through its Companion: isOffline inverts the connectivity test from
 * NetworkUtils, isInvalid accepts every non-null request, and shouldRefresh combines a result
 * check with an offline flag.
 */
package app.cache.store2;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.api.PendingRequest;
import app.toast.util.NetworkUtils;
import app.bridge.Strings;
import app.network.request.Request2.Response2;

public final class Validator {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isOffline(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            return !NetworkUtils.Companion.isNetworkConnected(context);
        }

        public final boolean isInvalid(PendingRequest<?> request) {
            Intrinsics.checkNotNullParameter(request, Strings.decode(""));
            return false;
        }

        /**
         * True for a null or empty result or when offline; null is tested first so isEmpty is
         * never called on it, and a non-empty result with isOffline false gives false.
         */
        public final boolean shouldRefresh(Response2 getResult, boolean isOffline) {
            return getResult == null || getResult.isEmpty() || isOffline;
        }
    }
}
