package app.analytics;

import android.os.Bundle;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import app.bridge.Strings;

public final class EventSender {
    public static final EventSender INSTANCE = new EventSender();
    public static final u5e5u5d0u620u5d0.u5d0u5dau5dau5e6.u5dbu5e9u361u5e9u5d0u620.u5e9u35fu5dau5dau5dau5dbu5e9u5dbu5d1.u620u5db.u5d0u5dau5dau5e6.u5dbu5e9u361u5e9u5d0u620 analytics = u5e5u5d0u620u5d0.u5d0u5dau5dau5e6.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.כש͡שאؠ(Strings.decode(""));

    public final void send(int i, Bundle bundle) {
        u5d0u5db_2.ךؠ(bundle, Strings.decode(""));
        analytics.כש͡שאؠ(i, bundle);
    }
}
