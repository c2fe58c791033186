/*
 * Holds the configuration and runtime state of one ad placement. Subclasses do the actual request
 * in loadAd. Callers set up a slot through chained setters that return the same instance.
 * setLoading(true) stamps the request time that isCoolingDown later compares with timeout.
 * convertType and normalize translate the shared adType code into network values and return null
 * for any type they do not map. destroy empties the container and drops the activity and container
 * references, and reward events are forwarded to the per-slot AdEventReporter.
 */
package ad.nativead.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.reward.RewardItem;

import java.util.Locale;

import app.bridge.Strings;
import app.ads.report.AdEventReporter;
import app.core.base2.BaseOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is public, so subclasses and other code can change state directly and skip the
 * setters and the request-time stamping in setLoading.
 */
public abstract class AdSlot {
    /**
     * Stored as given; normalize lowercases its own copy and never writes back to this field.
     */
    public String placementId;
    public Activity activity;
    public ViewGroup container;
    public String title;
    /**
     * Shared type code read by convertType and normalize, which both recognise only 1, 2, 4, 6, 7
     * and 8.
     */
    public int adType;
    public boolean muted;
    /**
     * Written by setReady and returned by isReady; subclasses may override isReady to report
     * readiness some other way.
     */
    public boolean ready;
    public boolean enabled = true;
    public boolean loading;
    public boolean allowClose = true;
    /**
     * Cooldown length in milliseconds; zero or a negative value turns the cooldown check off.
     */
    public int timeout;
    /**
     * Wall-clock time in milliseconds of the last setLoading(true); it stays 0 until the first
     * request.
     */
    public long requestTime;

    /**
     * One reporter per slot, created eagerly; setOptions and onReward still null-check it because
     * the public field can be reassigned.
     */
    public AdEventReporter adHolder = new AdEventReporter();


    // Maps an ad type to the network's type code; null when the type is not supported.
    public final Integer convertType(int type) {
        // Two inputs map to the same code, for example 2 and 6 both give 1, while 3, 5 and
        // anything outside 1–8 give null; a caller that unboxes the result without a null check
        // gets a NullPointerException.
        switch (type) {
            case 1:
                return 4;
            case 2:
                return 1;
            case 4:
                return 5;
            case 6:
                return 1;
            case 7:
                return 0;
            case 8:
                return 6;
        }
        return null;
    }


    // Resolves the lower-cased id to its key for the given ad type; null when the id or type is unknown.
    public final String normalize(String placementId, int type) {
        // Locale.ROOT keeps the lowercasing independent of the device locale, whose case rules can
        // otherwise map letters differently; a null id skips this and makes each type branch
        // return null.
        if (placementId != null) {
            String k = placementId.toLowerCase(Locale.ROOT);
            // Kotlin intrinsic that throws NullPointerException if the lowercased value is null.
            Intrinsics.checkNotNullExpressionValue(k, Strings.decode(""));
            placementId = k != null ? k : placementId;
        }
        String key;
        // The outer switch accepts the same type codes as convertType, and any other type returns
        // null before the id is examined.
        switch (type) {
            case 1: {
                if (placementId == null) {
                    return null;
                }
                // The id's hashCode only narrows the candidates; the equals check confirms the
                // exact string, because different strings can share a hash, and a mismatch returns
                // null rather than trying other entries.
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    default:
                        return null;
                }
                break;
            }
            case 2: {
                if (placementId == null) {
                    return null;
                }
                // In types 2 and 6, five entries return their decoded value straight away, while
                // the -995541405 entry assigns key and breaks to the shared decode at the end.
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    default:
                        return null;
                }
                break;
            }
            case 4: {
                if (placementId == null) {
                    return null;
                }
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    default:
                        return null;
                }
                break;
            }
            case 6: {
                if (placementId == null) {
                    return null;
                }
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        return Strings.decode("");
                    default:
                        return null;
                }
                break;
            }
            case 7: {
                if (placementId == null) {
                    return null;
                }
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    default:
                        return null;
                }
                break;
            }
            case 8: {
                if (placementId == null) {
                    return null;
                }
                switch (placementId.hashCode()) {
                    case -995541405:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 3432:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 87957:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 102199:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 119733:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    case 93498907:
                        if (!placementId.equals(Strings.decode(""))) {
                            return null;
                        }
                        key = "";
                        break;
                    default:
                        return null;
                }
                break;
            }
            default:
                return null;
        }
        // Every branch that breaks instead of returning ends here, where the selected key is
        // decoded once.
        return Strings.decode(key);
    }

    /**
     * Subclasses perform the request; the base class only holds the activity, container, id, type
     * and flags they read.
     */
    public abstract void loadAd();

    /**
     * Views are removed before the references are dropped, so nothing added to the container stays
     * attached after the slot lets go of it. The loading and ready flags, the timestamps and
     * adHolder are left unchanged, so a destroyed slot can still report itself as ready or cooling
     * down.
     */
    public void destroy() {
        ViewGroup group = container;
        if (group != null) {
            group.removeAllViews();
        }
        container = null;
        activity = null;
    }

    public final String getTitle() {
        return title;
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final int getAdType() {
        return adType;
    }

    public final boolean isMuted(){
        return muted;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final boolean isEnabled(){
        return enabled;
    }


    /**
     * Setters return this so configuration can be chained; setReady and setLoading return void and
     * end a chain.
     */
    public final AdSlot setAdType(int type) {
        adType = type;
        return this;
    }

    public final AdSlot setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final AdSlot setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public final AdSlot setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public final AdSlot setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final AdSlot setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public final AdSlot setTitle(String title) {
        this.title = title;
        return this;
    }

    public final AdSlot setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * The options are handed to the reporter as its listener; if adHolder has been set to null the
     * call does nothing and no error is raised.
     */
    public final AdSlot setOptions(BaseOptions options) {
        AdEventReporter holder = adHolder;
        if (holder != null)
            holder.setListener(options);
        return this;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public final AdSlot setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        return this;
    }

    public final boolean isLoading() {
        return loading;
    }

    // A request starts the cooldown: the slot's timeout (ms) must pass before the next one.
    public final void setLoading(boolean loading) {
        // Only a true value stamps the time, so clearing the flag keeps the old stamp and the
        // cooldown runs from when the request started, not from when it finished.
        if (loading) {
            requestTime = System.currentTimeMillis();
        }
        this.loading = loading;
    }

    public final boolean isCoolingDown() {
        // Example with timeout 30000 and requestTime 1000: at time 20000 the elapsed 19000 is
        // below 30000, so this returns true; at 31000 it returns false. With requestTime still 0
        // the elapsed time is the whole epoch value, so the result is false. Because
        // currentTimeMillis follows the wall clock, moving the clock backwards makes the elapsed
        // time negative and keeps this true.
        return timeout > 0 && System.currentTimeMillis() - requestTime < timeout;
    }

    public final AdEventReporter getAdHolder() {
        return adHolder;
    }

    /**
     * The reward must be non-null or the intrinsic throws, but its contents are not read; the only
     * effect is asking the reporter to clear its report state.
     */
    public final void onReward(RewardItem reward) {
        Intrinsics.checkNotNullParameter(reward, Strings.decode(""));
        AdEventReporter holder = adHolder;
        if (holder != null) {
            holder.reportClear();
        }
    }
}
