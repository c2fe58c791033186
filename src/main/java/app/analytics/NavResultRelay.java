package app.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.bridge.Strings;
import app.strings.EventTracker;
import app.tracking.event.builder.EventFactory;

/**
 * Forwards an int code and a Bundle to the shared EventFactory
 * obtained once from EventTracker.
 */
public final class NavResultRelay {
    public static final NavResultRelay INSTANCE = new NavResultRelay();
    public static final EventFactory delegate = EventTracker.getInstance(Strings.decode(""));

    public final void relay(int screen, Bundle data) {
        Intrinsics.checkNotNullParameter(data, Strings.decode(""));
        delegate.report(screen, data);
    }
}
