/*
 * Routes the bridge's ad calls to three singletons: ViewManager for loading, preloading, showing,
 * dismissing and querying ad views by key, WindowHelper for window display, and MediationConfig
 * for setup, privacy and release. The class has no fields, so every instance acts on the same
 * singleton state. Methods that take an Activity call load with no container. Methods that take a
 * ViewGroup pass the container and derive the Activity from its context. Several teardown and
 * reset methods only dismiss one key. setCoverActivity prepares MediationConfig before registering
 * the cover class, and destroyInit releases that config.
 */
package ads.channel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.ads.IAdsChannel;

import app.makemoney.config.LayoutIds;
import app.makemoney.config.MediationConfig;
import app.overlay.ViewManager;
import app.ad.window.WindowHelper;
import app.bridge.Strings;
import app.core.base2.BaseOptions;

/**
 * Forwards every ad slot of the bridge to ViewManager under its own key.
 * The trailing int of the load$default / preload$default calls is the
 * default-argument mask of the Kotlin functions behind them.
 */
@Route(path = "/ads/AdsChannel")
public final class AdsChannel implements IAdsChannel {
    /**
     * The context is ignored and nothing is stored, so no call has to come before the other
     * methods.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {
        // Only the view under this decoded key is dismissed; MediationConfig is not touched here,
        // that is done by destroyInit.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadSplashAds(Activity activity, BaseOptions baseOptions) {
        // Mask 52 is 32 + 16 + 4, which sets bits 2, 4 and 5 of load's parameters (activity is bit
        // 0). So the null container, the false flag and the 0 are replaced by Kotlin defaults.
        // Activity, key, the first true flag and baseOptions are used as passed, and a null
        // activity goes through unchanged.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadRectangleCover(ViewGroup viewGroup, BaseOptions baseOptions) {
        // The Activity stays null when viewGroup is null or when its context is not itself an
        // Activity, such as a ContextWrapper around one; load is still called with a null activity
        // then.
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Mask 32 sets only bit 5, so the second flag true is used as passed while the int 0 takes
        // its default; loadRectangle's mask 48 also defaults that flag.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, true, 0, baseOptions, 32, null);
    }

    @Override
    public void loadFloat() {
        // For preload, mask 6 is 4 + 2, which sets bits 1 and 2, so the null and the 0 both take
        // their defaults and only the key is supplied.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void cancelPending() {
        // Nothing pending is tracked in this class; cancelling is just a dismiss of this key on
        // the shared ViewManager.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyInsertAds() {
        // Dismiss only, with no reload; reloadInsertAds below does the same dismiss.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public View inflaterNativeCover(Context context) {
        // A null context yields null instead of a view, so callers must handle a null return.
        if (context == null) {
            return null;
        }
        // Inflating with a null root attaches nothing and leaves the layout root's own layout
        // params unresolved; the caller must add the view to a parent. Each call makes a new view.
        return LayoutInflater.from(context).inflate(LayoutIds.nativeCover, null);
    }

    @Override
    public void loadInsertAds(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52, so no container reaches ViewManager even though the
        // parameter exists there.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadRectangle(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Mask 48 is 32 + 16, which sets bits 4 and 5, so the container, the activity derived from
        // it, the first true flag and baseOptions pass through, while the false and the 0 are
        // defaulted.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void reloadInsertAds() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showLoginTip(Activity activity, BaseOptions baseOptions) {
        // Same activity-only mask 52 call; only the decoded key tells this load apart from the
        // other mask 52 methods.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadOpenClick(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Like loadRectangleCover, mask 32 keeps the second flag true, unlike the mask 48
        // container loads.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, true, 0, baseOptions, 32, null);
    }

    @Override
    public void startLoading() {
        // startLoading starts nothing in this class; it only dismisses its key.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showRewardAd(Activity activity, BaseOptions baseOptions) {
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void bindBackground(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48; a container whose context is not an Activity still loads,
        // with a null activity.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void clearData() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public boolean isRewardAdReady() {
        // The result is ViewManager's isShowing for this key; no load is started or checked beyond
        // that call.
        return ViewManager.INSTANCE.isShowing(Strings.decode(""));
    }

    @Override
    public void cancelLoad() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadToponOpenAds() {
        // Preload with mask 6; there is no Activity or container here, so only the key drives it.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void clearAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void reload() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showBannerRewardAd(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void showBannerAd(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48, like the other container loads whose second flag is false.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void destroyInterstitialRewardAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyMerge90() {
        // Dismisses this key only; loadMerge90 loads under its own decoded key.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void requestRewardAd(Activity activity, BaseOptions baseOptions) {
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadBackAds(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48; nothing checks whether the view is already showing before
        // load is called.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void clearCache() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadMediaInsertVideoAds(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadMergeInsertNative(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void loadVerticalExit() {
        // Preload with mask 6, so the passed 0 never reaches preload.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void destroyRectangle() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadFloatVideo() {
        // Preload with mask 6, as in loadFloatMain below.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void destroyRectangleCover() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadFloatMain() {
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void loadMerge90(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void refreshAll() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadSplashDelayAds(int delayTimes) {
        // Mask 2 sets only bit 1, so delayTimes reaches preload as given. For example, delayTimes
        // 500 is passed as 500, whereas mask 6 calls discard their int. Zero and negative values
        // pass without a check.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, delayTimes, 2, null);
    }

    @Override
    public void showInterstitialAd(Activity activity, BaseOptions baseOptions) {
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadBackInsertAds(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void reset() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    /**
     * The nested ternary picks one literal. 0 selects the last one, 2 the third, 3 the second, and
     * any other value, including negatives, the first. Only the chosen literal is decoded.
     */
    @Override
    public void loadClose(int type, ViewGroup viewGroup, int count) {
        // the key depends on the type: 0, 2, 3 and everything else
        String key = Strings.decode(type != 0
                ? type != 2 ? type != 3 ? "" : "" : ""
                : "");
        // This uses show instead of load, so count goes straight through and no Activity is
        // derived from the container.
        ViewManager.INSTANCE.show(key, viewGroup, count);
    }

    @Override
    public void loadCloseWithOptions(int type, boolean flag, ViewGroup viewGroup, int count, BaseOptions baseOptions) {
        // the key depends on the type: 0, 2, 3 and everything else
        String key = Strings.decode(type != 0
                ? type != 2 ? type != 3 ? "" : "" : ""
                : "");
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Mask 8 sets only bit 3, so the false first flag is replaced by its default while flag,
        // count and the container are used as passed. It is the only load call here with bit 3 set
        // and the only one whose int is not defaulted.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, key, viewGroup, false, flag, count, baseOptions, 8, null);
    }

    @Override
    public void show(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadColdClick(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48; loadColdClick(Activity) below uses mask 36 instead.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void setCoverActivity(Class<?> coverClass) {
        MediationConfig mediationconfig = MediationConfig.INSTANCE;
        // prepare runs on every call, with no guard in this class, so repeated calls repeat it; it
        // stays ahead of registerActivity.
        mediationconfig.prepare();
        ViewManager.INSTANCE.registerActivity(coverClass);
    }

    @Override
    public boolean showWindow(Activity activity, View view) {
        // The same activity is used as both the context and the activity argument; the helper's
        // boolean is returned unchanged.
        return WindowHelper.Companion.INSTANCE.getHelper().showView(activity, activity, view);
    }

    @Override
    public boolean showWindow(Context context, Activity activity, View view) {
        // In this overload the caller picks the context separately from the activity.
        return WindowHelper.Companion.INSTANCE.getHelper().showView(context, activity, view);
    }

    @Override
    public void destroyBannerAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showInterstitialRewardAd(Activity activity, BaseOptions baseOptions) {
        // Mask 36 is 32 + 4, which sets bits 2 and 5, so the null container and the 0 are
        // defaulted but the second flag true is kept. Mask 52 calls default their false flag.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, true, 0, baseOptions, 36, null);
    }

    @Override
    public void loadBack(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // The ViewGroup overload of loadBack derives the activity; the Activity overload below
        // uses mask 52 and no container.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void destroyBackAds() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyMergeInsertNative() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showCloseTip(Activity activity, BaseOptions baseOptions) {
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void attachTo(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void loadBack(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void destroyBackInsertAds() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadOpenClick(Activity activity, BaseOptions baseOptions) {
        // The Activity overload of loadOpenClick uses mask 52, so its second flag is defaulted.
        // The ViewGroup overload passes true with mask 32.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadGuide(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Mask 32, so the second flag true is kept.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, true, 0, baseOptions, 32, null);
    }

    @Override
    public void destroyEventWall() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void markShown() {
        // markShown records nothing in this class; it only dismisses its key.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadRect() {
        // Mask 2 keeps the int, so 1 reaches preload explicitly, unlike the mask 6 preloads.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 1, 2, null);
    }

    @Override
    public void updataPrivacy() {
        // Forwarded to MediationConfig only; no ViewManager key is involved.
        MediationConfig.INSTANCE.updatePrivacy();
    }

    @Override
    public void onRewardAdComplete() {
        // Preload with mask 6.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void showDialog(Activity activity, BaseOptions baseOptions) {
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadToponNative(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void stopAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public boolean isLoaded() {
        // Like isRewardAdReady, this returns isShowing for its own decoded key.
        return ViewManager.INSTANCE.isShowing(Strings.decode(""));
    }

    @Override
    public void destroyInterstitialBannerAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyBannerRewardAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void showDoubleDialog(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadToponNativeBack(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void finishLoading() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadEventWall() {
        // Preload with mask 6.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void loadWall() {
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void destroyInit() {
        // Only MediationConfig is released; views already shown are not dismissed here. A later
        // setCoverActivity calls prepare again.
        MediationConfig.INSTANCE.release();
    }

    @Override
    public void requestRewardFlow(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void bindView(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void resetCache() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadColdClick(Activity activity, BaseOptions baseOptions) {
        // Mask 36 keeps the true second flag and defaults the container and the int, as in
        // showInterstitialRewardAd.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, true, 0, baseOptions, 36, null);
    }

    @Override
    public void loadFeedNative(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void releaseAd() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadFeedFullOpen() {
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void loadBanner(Activity activity, BaseOptions baseOptions) {
        // The Activity overload of loadBanner loads with mask 36. The no-argument overload below
        // only preloads with mask 6.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, true, 0, baseOptions, 36, null);
    }

    @Override
    public void loadFeed(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void destroyColdClick() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyBack() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadOpenCover() {
        // Preload with mask 6.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void destroyOpenClick() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void stopAll() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadToponVideo(Activity activity, BaseOptions baseOptions) {
        // Activity-only load with mask 52.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void loadWallSDKNative(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void loadBanner() {
        // Preload with mask 6 and no Activity, unlike the loadBanner(Activity) overload.
        ViewManager.preload$default(ViewManager.INSTANCE, Strings.decode(""), null, 0, 6, null);
    }

    @Override
    public void destroyGuide() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void loadFeed(Activity activity, BaseOptions baseOptions) {
        // The Activity overload of loadFeed uses mask 52, while the ViewGroup overload uses mask
        // 48 with the container.
        ViewManager.load$default(ViewManager.INSTANCE, activity, Strings.decode(""), null, true, false, 0, baseOptions, 52, null);
    }

    @Override
    public void showInterstitialBannerAd(ViewGroup viewGroup, BaseOptions baseOptions) {
        ViewManager viewGroupViewManager = ViewManager.INSTANCE;
        Activity viewGroupActivity = null;
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                viewGroupActivity = (Activity) context;
            }
        }
        // Container load with mask 48.
        ViewManager.load$default(viewGroupViewManager, viewGroupActivity, Strings.decode(""), viewGroup, true, false, 0, baseOptions, 48, null);
    }

    @Override
    public void destroyTopon() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyToponNative() {
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }

    @Override
    public void destroyCover() {
        // Three dismiss calls run in order, each decoding its own literal; no result is checked
        // between them.
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
        ViewManager.INSTANCE.dismiss(Strings.decode(""));
    }
}
