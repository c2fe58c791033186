package app.dialog3;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.bridge.Strings;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public final void init() {
        Channels.getInstance().initChannels();
    }

    public final void show(boolean persistent, Activity activity, BaseOptions baseOptions) {
        Intrinsics.checkNotNullParameter(baseOptions, Strings.decode(""));
        if (persistent) {
            Channels.getInstance().showPersistent(activity, baseOptions);
        } else {
            Channels.getInstance().showTemporary(activity, baseOptions);
        }
    }

    public final void show(Activity activity, BaseOptions baseOptions) {
        Intrinsics.checkNotNullParameter(baseOptions, Strings.decode(""));
        Channels.getInstance().show(activity, baseOptions);
    }

    public final void attach(FrameLayout frameLayout) {
        Channels.getInstance().attach(frameLayout, null);
    }
}
