package com.weldeza.bridge.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.core.base2.BaseOptions;

/**
 * ARouter provider for the ad module (ads/channel/AdsChannel): loads, shows and destroys each ad slot
 * under its key, inflates the native cover and shows a view in a floating window.
 */
public interface IAdsChannel extends IProvider {
    void release();

    void loadSplashAds(Activity activity, BaseOptions baseOptions);

    void loadRectangleCover(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadFloat();

    void cancelPending();

    void destroyInsertAds();

    View inflaterNativeCover(Context context);

    void loadInsertAds(Activity activity, BaseOptions baseOptions);

    void loadRectangle(ViewGroup viewGroup, BaseOptions baseOptions);

    void reloadInsertAds();

    void showLoginTip(Activity activity, BaseOptions baseOptions);

    void loadOpenClick(ViewGroup viewGroup, BaseOptions baseOptions);

    void startLoading();

    void showRewardAd(Activity activity, BaseOptions baseOptions);

    void bindBackground(ViewGroup viewGroup, BaseOptions baseOptions);

    void clearData();

    boolean isRewardAdReady();

    void cancelLoad();

    void loadToponOpenAds();

    void clearAd();

    void reload();

    void showBannerRewardAd(Activity activity, BaseOptions baseOptions);

    void showBannerAd(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyInterstitialRewardAd();

    void destroyMerge90();

    void requestRewardAd(Activity activity, BaseOptions baseOptions);

    void loadBackAds(ViewGroup viewGroup, BaseOptions baseOptions);

    void clearCache();

    void loadMediaInsertVideoAds(Activity activity, BaseOptions baseOptions);

    void loadMergeInsertNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadVerticalExit();

    void destroyRectangle();

    void loadFloatVideo();

    void destroyRectangleCover();

    void loadFloatMain();

    void loadMerge90(Activity activity, BaseOptions baseOptions);

    void refreshAll();

    void loadSplashDelayAds(int delayTimes);

    void showInterstitialAd(Activity activity, BaseOptions baseOptions);

    void loadBackInsertAds(ViewGroup viewGroup, BaseOptions baseOptions);

    void reset();

    void loadClose(int type, ViewGroup viewGroup, int count);

    void loadCloseWithOptions(int type, boolean flag, ViewGroup viewGroup, int count, BaseOptions baseOptions);

    void show(Activity activity, BaseOptions baseOptions);

    void loadColdClick(ViewGroup viewGroup, BaseOptions baseOptions);

    void setCoverActivity(Class<?> coverClass);

    boolean showWindow(Activity activity, View view);

    boolean showWindow(Context context, Activity activity, View view);

    void destroyBannerAd();

    void showInterstitialRewardAd(Activity activity, BaseOptions baseOptions);

    void loadBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyBackAds();

    void destroyMergeInsertNative();

    void showCloseTip(Activity activity, BaseOptions baseOptions);

    void attachTo(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadBack(Activity activity, BaseOptions baseOptions);

    void destroyBackInsertAds();

    void loadOpenClick(Activity activity, BaseOptions baseOptions);

    void loadGuide(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyEventWall();

    void markShown();

    void loadRect();

    void updataPrivacy();

    void onRewardAdComplete();

    void showDialog(Activity activity, BaseOptions baseOptions);

    void loadToponNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void stopAd();

    boolean isLoaded();

    void destroyInterstitialBannerAd();

    void destroyBannerRewardAd();

    void showDoubleDialog(Activity activity, BaseOptions baseOptions);

    void loadToponNativeBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void finishLoading();

    void loadEventWall();

    void loadWall();

    void destroyInit();

    void requestRewardFlow(Activity activity, BaseOptions baseOptions);

    void bindView(ViewGroup viewGroup, BaseOptions baseOptions);

    void resetCache();

    void loadColdClick(Activity activity, BaseOptions baseOptions);

    void loadFeedNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void releaseAd();

    void loadFeedFullOpen();

    void loadBanner(Activity activity, BaseOptions baseOptions);

    void loadFeed(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyColdClick();

    void destroyBack();

    void loadOpenCover();

    void destroyOpenClick();

    void stopAll();

    void loadToponVideo(Activity activity, BaseOptions baseOptions);

    void loadWallSDKNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadBanner();

    void destroyGuide();

    void loadFeed(Activity activity, BaseOptions baseOptions);

    void showInterstitialBannerAd(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyTopon();

    void destroyToponNative();

    void destroyCover();
}
