package app.analytics;

import android.os.Bundle;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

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
        u5d0u5db_2.ךؠ(data, Strings.decode(""));
        delegate.relay(screen, data);
    }
}
