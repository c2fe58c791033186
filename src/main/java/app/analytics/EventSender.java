/*
 * Singleton that forwards each event id and bundle to one EventFactory, obtained from EventTracker
 * when the class loads; send rejects a null bundle first.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;
import app.strings.EventTracker;
import app.tracking.event.builder.EventFactory;

public final class EventSender {
    public static final EventSender INSTANCE = new EventSender();
    public static final EventFactory analytics = EventTracker.getInstance(Strings.decode(""));

    public final void send(int i, Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, Strings.decode(""));
        analytics.report(i, bundle);
    }
}
