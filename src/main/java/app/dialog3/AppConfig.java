/*
 * Singleton front for the ads channel obtained from Channels. init updates the channel's privacy
 * setting. The two show overloads load video or insert ads for an activity. attach loads a feed ad
 * into a given container.
 */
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
        Channels.getAdsChannel().updataPrivacy();
    }

    public final void show(boolean persistent, Activity activity, BaseOptions baseOptions) {
        Intrinsics.checkNotNullParameter(baseOptions, Strings.decode(""));
        // true loads the persistent video ad; false loads the media insert video ad, both with the
        // same activity and options.
        if (persistent) {
            Channels.getAdsChannel().loadToponVideo(activity, baseOptions);
        } else {
            Channels.getAdsChannel().loadMediaInsertVideoAds(activity, baseOptions);
        }
    }

    public final void show(Activity activity, BaseOptions baseOptions) {
        Intrinsics.checkNotNullParameter(baseOptions, Strings.decode(""));
        Channels.getAdsChannel().loadInsertAds(activity, baseOptions);
    }

    public final void attach(FrameLayout frameLayout) {
        Channels.getAdsChannel().loadFeed(frameLayout, null);
    }
}
