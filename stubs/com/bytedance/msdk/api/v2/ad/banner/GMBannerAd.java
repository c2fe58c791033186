/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** A banner: a plain bar with a close button, shown once the app adds its view. */
public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private boolean allowClose;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        allowClose = slot.allowShowCloseBtn;
        answerLoad(callback::onAdLoaded);
    }

    public View getBannerView() {
        if (bannerView == null && isReady()) {
            bannerView = createView();
        }
        return bannerView;
    }

    private View createView() {
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.rgb(255, 224, 130));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(150);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        bar.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        if (allowClose) {
            bar.addView(button(activity, "Close", () -> {
                if (bar.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bar.getParent()).removeView(bar);
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
            }));
        }
        bar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return bar;
    }
}
