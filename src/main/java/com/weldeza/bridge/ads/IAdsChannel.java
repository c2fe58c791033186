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
    void onDestroy();

    void loadSplashAds(Activity activity, BaseOptions baseOptions);

    void loadRectangleCover(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadFloat();

    void destroySplashAds();

    void destroyInsertAds();

    View inflaterNativeCover(Context context);

    void loadInsertAds(Activity activity, BaseOptions baseOptions);

    void loadRectangle(ViewGroup viewGroup, BaseOptions baseOptions);

    void reloadInsertAds();

    void loadOpenAds(Activity activity, BaseOptions baseOptions);

    void loadOpenClick(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyOpenAds();

    void loadSplashSDKAds(Activity activity, BaseOptions baseOptions);

    void loadRectangleBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroySplashSDKAds();

    boolean splashLoaded();

    void destroyColdSplashAds();

    void loadToponOpenAds();

    void destroyBackSplashAds();

    void destroyMediaSplashVideoAds();

    void loadColdSplashAds(Activity activity, BaseOptions baseOptions);

    void loadExitInsertAds(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyMediaInsertVideoAds();

    void destroyMerge90();

    void loadMediaSplashVideoAds(Activity activity, BaseOptions baseOptions);

    void loadBackAds(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroySpecial();

    void loadMediaInsertVideoAds(Activity activity, BaseOptions baseOptions);

    void loadMergeInsertNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadVerticalExit();

    void destroyRectangle();

    void loadFloatVideo();

    void destroyRectangleCover();

    void loadFloatMain();

    void loadMerge90(Activity activity, BaseOptions baseOptions);

    void destroyInsertMainStart();

    void loadSplashDelayAds(int delayTimes);

    void loadInsertMainStart(Activity activity, BaseOptions baseOptions);

    void loadBackInsertAds(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyQuickRectangleCover();

    void loadClose(int type, ViewGroup viewGroup, int count);

    void loadCloseWithOptions(int type, boolean flag, ViewGroup viewGroup, int count, BaseOptions baseOptions);

    void loadAdAccount(Activity activity, BaseOptions baseOptions);

    void loadColdClick(ViewGroup viewGroup, BaseOptions baseOptions);

    void setCoverActivity(Class<?> coverClass);

    boolean showWindow(Activity activity, View view);

    boolean showWindow(Context context, Activity activity, View view);

    void destroyExitInsertAds();

    void loadSpecial(Activity activity, BaseOptions baseOptions);

    void loadBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyBackAds();

    void destroyMergeInsertNative();

    void loadOpenHotAds(Activity activity, BaseOptions baseOptions);

    void loadGuideNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadBack(Activity activity, BaseOptions baseOptions);

    void destroyBackInsertAds();

    void loadOpenClick(Activity activity, BaseOptions baseOptions);

    void loadGuide(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyEventWall();

    void destroyFloat();

    void loadRect();

    void updataPrivacy();

    void loadPopVideo();

    void loadTopon(Activity activity, BaseOptions baseOptions);

    void loadToponNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyVerticalExit();

    boolean openLoaded();

    void destroyFloatVideo();

    void destroyFloatMain();

    void loadToponInsert(Activity activity, BaseOptions baseOptions);

    void loadToponNativeBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyOpenHotAds();

    void loadEventWall();

    void loadWall();

    void destroyInit();

    void loadToponOpen(Activity activity, BaseOptions baseOptions);

    void loadWallNativeBack(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyToponOpenAds();

    void loadColdClick(Activity activity, BaseOptions baseOptions);

    void loadFeedNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyClose();

    void loadFeedFullOpen();

    void loadSDKFeed(Activity activity, BaseOptions baseOptions);

    void loadFeed(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyColdClick();

    void destroyBack();

    void loadOpenCover();

    void destroyOpenClick();

    void destroyPopVideo();

    void loadToponVideo(Activity activity, BaseOptions baseOptions);

    void loadWallSDKNative(ViewGroup viewGroup, BaseOptions baseOptions);

    void loadBanner();

    void destroyGuide();

    void loadFeed(Activity activity, BaseOptions baseOptions);

    void loadSDKFeed(ViewGroup viewGroup, BaseOptions baseOptions);

    void destroyTopon();

    void destroyToponNative();

    void destroyCover();
}
