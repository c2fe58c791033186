/*
 * Keeps one shared registry of ad slots keyed by placement id, and drives those slots through
 * showing, preloading, readiness checks, dismissal and full release. A show call reuses a
 * registered slot when one exists. Otherwise it resolves the id through parseConfig into a title
 * and a numeric type, builds the matching slot in create (which registers it) and starts loading.
 * Native slots can only be bound to activities after registerActivity has stored a tracker in
 * activityHolder. That tracker's close callback runs release, and its destroy listener drops a
 * slot from the registry. All state is static, so every caller shares the same map and tracker.
 */
package app.overlay;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import common.broadcast.base.Analytics;

import app.activity.ActivityStackManager;
import app.core.base2.BaseOptions;
import app.sdk.core.ads.config.ConfigValidator;
import ad.nativead.feed.AdSlot;
import ad.nativead.feed.BannerAdManager;
import ad.nativead.feed.AppComponents;
import ad.nativead.feed.InterstitialAdController;
import ad.nativead.feed.InterstitialAdManager;
import ad.nativead.feed.NativeAdController;
import ad.nativead.feed.RewardVideoManager;
import app.bridge.Strings;
import app.sdk.ad.core.splash.ApiException;
import com.app.client.main.util.json.BaseActivity;

public final class ViewManager {

    /**
     * Registry of live slots keyed by placement id. create adds entries, dismiss removes one,
     * release empties it, and the tracker's destroy listener removes entries by value.
     */
    public static final HashMap<String, AdSlot> views = new HashMap<>();
    /**
     * Set by registerActivity and cleared by release. While it is null, no native slot is bound to
     * an activity, and the three-argument show falls back to the activity stack.
     */
    public static ActivityTracker activityHolder = null;

    public static final ViewManager INSTANCE = new ViewManager();

    public static final HashMap<String, AdSlot> getViews() {
        return views;
    }

    /**
     * Builds a new tracker, registers it, points it at target and stores it in activityHolder,
     * replacing any earlier reference.
     */
    public final void registerActivity(Class<?> target) {
        ActivityTracker tracker = new ActivityTracker();

        tracker.register();

        tracker.setTargetClass(target);

        // Closing the tracked target tears down every slot and the tracker itself through release.
        tracker.setCloseCallback(() -> {
            release();
            return Unit.INSTANCE;
        });

        // The listener receives the slot rather than its key, so removal goes by value through the
        // values view, which drops only the first matching entry.
        tracker.setDestroyListener((slot) -> {
            if (views.values().contains(slot)) {
                TypeIntrinsics.asMutableCollection(views.values()).remove(slot);
            }
            return Unit.INSTANCE;
        });

        activityHolder = tracker;
    }

    /**
     * Reuses the slot registered for token when there is one; otherwise resolves token through
     * parseConfig and creates a slot. An empty token, an unresolvable config, an empty title or a
     * type outside 1..8 each return silently with nothing loaded.
     */
    public final void show(Activity activity, String token, ViewGroup container, boolean closeable, boolean mute, int timeout, BaseOptions options) {
        Intrinsics.checkNotNullParameter(token, Strings.decode(""));
        String tokenValue;
        if (token.length() == 0) {
            return;
        }
        else if(views.containsKey(token) && views.get(token) != null) {
            AdSlot adSlot = views.get(token);
            if (adSlot != null) {
                // native slots are bound to the activity that shows them
                if (adSlot instanceof NativeAdController && activity != null) {
                    ActivityTracker tracker = activityHolder;
                    if (tracker != null) {
                        Map map = tracker.getHandlers();
                        if (map != null) {
                            map.put(activity, adSlot);
                        }
                    }
                }
                // Settings are applied on every call, so a reused slot takes the latest activity,
                // container and flags rather than the ones it was created with.
                adSlot.setTimeout(timeout);
                adSlot.setMuted(mute);
                adSlot.setActivity(activity);
                adSlot.setContainer(container);
                adSlot.setOptions(options);
                adSlot.setAllowClose(closeable);
                adSlot.loadAd();
            }
        }
        else {
            // For example, a config whose parts are "7" and a title yields type 7, so create
            // builds a NativeAdController and, because skipTracking is false, binds it to activity
            // when a tracker exists.
            Pair<String, Integer> config = this.parseConfig(token);
            if (config == null) {

            }
            else {
                tokenValue = (String)config.getFirst();
                if (tokenValue == null || tokenValue.length() == 0) {
                }
                else {
                    int type = config.getSecond().intValue();
                    // Type 3 passes this check, but create has no case for it and returns null, so
                    // nothing loads.
                    if ((type < 1) || type > 8) {

                    }
                    else {
                        // The token itself becomes the placement id, so the new slot is registered
                        // under the same key the next call looks up.
                        AdSlot newAdSlot = this.create(false, activity, token, ((String)config.getFirst()), type, container, closeable, mute, options, timeout);
                        if (newAdSlot != null) {
                            newAdSlot.loadAd();
                        }
                    }
                }
            }
        }
    }

    // each set bit in mask replaces the matching argument with its default
    public static void load$default(ViewManager manager, Activity activity, String token, ViewGroup container, boolean closeable, boolean mute, int timeout, BaseOptions options, int mask, Object marker) {
        // Bit 4 is container, 8 is closeable (default true), 16 is mute, 32 is timeout and 64 is
        // options; activity and token have no default. For example, mask 40 sets closeable to true
        // and timeout to 0.
        if ((mask & 4) != 0) {
            container = null;
        }
        if ((mask & 8) != 0) {
            closeable = true;
        }
        if ((mask & 16) != 0) {
            mute = false;
        }
        if ((mask & 32) != 0) {
            timeout = 0;
        }
        if ((mask & 64) != 0) {
            options = null;
        }
        manager.show(activity, token, container, closeable, mute, timeout, options);
    }

    /**
     * Returns -1 for null, empty or non-numeric input such as "abc", so callers can reject the
     * result with a single check for values below 1.
     */
    public final int parseIntOrNegative(String str) {
        int result = -1;
        try {
            result = Integer.parseInt(str);
        }
        catch(Exception e) {
            // not a number: keep -1
        }

        return result;
    }

    /**
     * Looks the input up through ConfigValidator, extracts a value from the returned text, and
     * falls back to the BaseActivity cache entry for the same input when that yields nothing.
     * Returns null unless the value splits into at least two parts, the first parses to 1 or more,
     * and the second is non-empty. The pair holds the title first and the type second.
     */
    public final Pair<String, Integer> parseConfig(String input) {
        String json = ConfigValidator.lookup(input, true);
        if (json == null) {
            // A missing lookup becomes empty, so the length check below skips extraction.
            json = "";
        }

        CharSequence value = "";
        if (json.length() != 0) {
            value = Analytics.Companion.getValue(Strings.decode(""), json, null);
        }

        if (value == null || value.length() == 0) {
            if(BaseActivity.INSTANCE.getCache().containsKey(input)) {
                // The cached entry is cast to String, so a non-string entry under this key throws
                // ClassCastException.
                value = (String) BaseActivity.INSTANCE.getCache().get(input);
            }
        }

        if (value == null || value.length() == 0) {
            return null;
        }

        // Any parts beyond the second are ignored.
        List<String> list = StringsKt.split(value, new String[0], false, 0);
        if (list.size() < 2) {
            return null;
        }

        int type = this.parseIntOrNegative(list.get(0));
        // Zero, negatives and unparsable text all fail here; the upper bound of 8 is checked by
        // the callers.
        if (type < 1) {
            return null;
        }

        if(list.get(1).length() == 0) {
            return null;
        }

        return new Pair<String, Integer>(list.get(1), type);
    }

    /**
     * Builds the slot class for type, applies the settings that class takes, and registers it
     * under placementId, overwriting any existing entry. Not every type uses every argument: only
     * types 1, 5 and 7 receive the container, only type 1 receives the mute flag, and types 4 and
     * 8 are also given ad type 1.
     */
    public final AdSlot create(boolean skipTracking, Activity activity, String placementId, String title, int type, ViewGroup container, boolean closeable, boolean mute, BaseOptions options, int timeout) {
        AdSlot adSlot;
        switch (type) {
            case 1: {
                adSlot = new ApiException();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setContainer(container);
                adSlot.setOptions(options);
                adSlot.setMuted(mute);
                adSlot.setTimeout(timeout);
                adSlot.setAllowClose(closeable);
                break;
            }
            case 2: {
                adSlot = new InterstitialAdManager();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                adSlot.setAllowClose(closeable);
                break;
            }
            case 4: {
                adSlot = new RewardVideoManager();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setAllowClose(closeable);
                adSlot.setAdType(1);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                break;
            }
            case 5: {
                adSlot = new BannerAdManager();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setContainer(container);
                adSlot.setAllowClose(closeable);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                break;
            }
            case 6: {
                adSlot = new InterstitialAdController();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setAllowClose(closeable);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                break;
            }
            case 7: {
                adSlot = new NativeAdController();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setContainer(container);
                adSlot.setAllowClose(closeable);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                // skipTracking is true on the three-argument show path, so only slots created by
                // the activity-bound show are put into the tracker's handlers.
                if (!skipTracking && activity != null) {
                    ActivityTracker tracker = activityHolder;
                    if (tracker != null) {
                        Map map = tracker.getHandlers();
                        if (map != null) {
                            map.put(activity, adSlot);
                        }
                    }
                }
                break;
            }
            case 8:
                adSlot = new AppComponents();
                adSlot.setPlacementId(placementId);
                adSlot.setActivity(activity);
                adSlot.setTitle(title);
                adSlot.setAllowClose(closeable);
                adSlot.setAdType(1);
                adSlot.setOptions(options);
                adSlot.setTimeout(timeout);
                break;
            // Type 3 and any value outside the cases land here; null is returned and nothing is
            // registered.
            default:
                adSlot = null;
        }

        if (adSlot != null) {
            views.put(placementId, adSlot);
        }
        return adSlot;
    }

    // each set bit in mask replaces the matching argument with its default
    public static AdSlot create$default(ViewManager manager, boolean skipTracking, Activity activity, String placementId, String title, int type, ViewGroup container, boolean closeable, boolean mute, BaseOptions options, int timeout, int mask, Object marker) {
        // Bits here are 32 for container, 64 for closeable (default true), 128 for mute, 256 for
        // options and 512 for timeout. The options and timeout bits are in the reverse order from
        // load$default, and the first five arguments have no default.
        if ((mask & 32) != 0) {
            container = null;
        }
        if ((mask & 64) != 0) {
            closeable = true;
        }
        if ((mask & 128) != 0) {
            mute = false;
        }
        if ((mask & 256) != 0) {
            options = null;
        }
        if ((mask & 512) != 0) {
            timeout = 0;
        }
        return manager.create(skipTracking, activity, placementId, title, type, container, closeable, mute, options, timeout);
    }

    /**
     * A registered slot is reloaded with options cleared and closing disabled, while its activity,
     * container and mute stay as they were. Otherwise a new slot is created with closeable and
     * mute false and no options.
     */
    public final void show(String placementId, ViewGroup container, int timeout) {
        if (placementId.length() == 0) {
            return;
        }
        else {
            if (views.containsKey(placementId)) {
                if(views.get(placementId) != null) {
                    AdSlot adSlot = views.get(placementId);
                    if (adSlot != null) {
                        adSlot.setOptions(null);
                        adSlot.setAllowClose(false);
                        adSlot.setTimeout(timeout);
                        adSlot.loadAd();
                    }
                    // Returning here keeps a registered id from being looked up and rebuilt.
                    return;
                }
            }

            Pair<String, Integer> config = this.parseConfig(placementId);
            if (config == null) {
                return;
            }
            else if (config.getFirst() == null || (config.getFirst()).length() == 0) {
                return;
            }

            int type = config.getSecond().intValue();
            if (type >= 1 && type <= 8) {
                ActivityTracker tracker = activityHolder;

                // fall back to the top activity when none is tracked
                Activity activity = tracker == null ? null : tracker.getActivity();
                if (activity == null) {
                    activity = ActivityStackManager.getInstance().getCurrentActivity();
                }

                // Passing true for skipTracking keeps a native slot created here out of the
                // tracker's handlers, unlike the slots from the other show.
                AdSlot newAdSlot = this.create(true, activity, placementId, ((String)((Pair)config).getFirst()), type, container, false, false, null, timeout);
                if (newAdSlot != null) {
                    newAdSlot.loadAd();
                }
            }

            return;
        }
    }

    /**
     * Bit 2 clears container and bit 4 zeroes timeout; placementId has no default.
     */
    public static void preload$default(ViewManager manager, String placementId, ViewGroup container, int timeout, int mask, Object marker) {
        if ((mask & 2) != 0) {
            container = null;
        }
        if ((mask & 4) != 0) {
            timeout = 0;
        }
        manager.show(placementId, container, timeout);
    }

    /**
     * Reports the slot's own isReady result, or false when the id is unregistered or mapped to
     * null.
     */
    public final boolean isShowing(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, Strings.decode(""));
        if (views.containsKey(placementId)) {
            AdSlot adSlot = views.get(placementId);
            return adSlot != null ? adSlot.isReady() : false;
        }
        return false;
    }

    /**
     * Destroys the slot and removes its key. A key mapped to null is still removed, and an unknown
     * key leaves everything unchanged.
     */
    public final void dismiss(String placementId) {
        Intrinsics.checkNotNullParameter(placementId, Strings.decode(""));

        if (views.containsKey(placementId)) {
            AdSlot adSlot = views.get(placementId);
            if (adSlot != null) {
                adSlot.destroy();
            }
            views.remove(placementId);
        }
    }

    /**
     * Destroys every slot, then clears the map, unregisters the tracker and drops its activity
     * reference. With an empty map and no tracker, it only sets activityHolder to null.
     */
    public final void release() {
        for(String key : views.keySet()) {
            AdSlot adSlot = views.get(key);
            if(adSlot != null) {
                adSlot.destroy();
            }
        }

        // Clearing after the loop, not inside it, avoids changing the map while its key set is
        // being iterated.
        views.clear();

        ActivityTracker tracker = activityHolder;
        if (tracker != null) {
            tracker.unregister();
            tracker.setCurrentActivity((Activity) null);
        }
        // A later show finds no tracker, so native slots stay unbound until registerActivity runs
        // again.
        activityHolder = null;
    }
}
