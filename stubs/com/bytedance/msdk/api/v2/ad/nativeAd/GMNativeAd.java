/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import java.util.Collections;
import java.util.List;

/**
 * One loaded native ad: a large-image ad (mode 3) with a title and a description and no image, which
 * the app binds into its own views; registering the views shows it and makes them clickable.
 */
public class GMNativeAd extends GMBaseAd {
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    private GMNativeAdListener listener;

    GMNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        ready = true;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "A sample ad";
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public String getVideoUrl() {
        return null;
    }

    public boolean isExpressAd() {
        return false;
    }

    public View getExpressView() {
        return null;
    }

    public void render() {
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderFail(null, "not an express ad", -1);
        }
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setUseCustomVideo(boolean custom) {
    }

    public GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() {
        return null;
    }

    public void resume() {
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder binder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        MAIN.post(() -> {
            if (listener != null && !destroyed) {
                listener.onAdShow();
            }
        });
    }
}
