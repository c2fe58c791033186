/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.graphics.Color;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** A splash ad: shown in the app's container, it dismisses itself after a few seconds or on skip. */
public class GMSplashAd extends GMBaseAd {
    static final long SHOW_MILLIS = 3000;

    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        answerLoad(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        ready = false;
        GMSplashAdListener l = listener;
        FrameLayout layout = new FrameLayout(container.getContext());
        layout.setBackgroundColor(Color.rgb(0, 121, 107));
        TextView text = new TextView(container.getContext());
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> l.onAdClicked());
        layout.addView(text, new FrameLayout.LayoutParams(-1, -1));
        boolean[] over = new boolean[1];
        layout.addView(button(container.getContext(), "Skip", () -> {
            if (!over[0]) {
                over[0] = true;
                l.onAdSkip();
            }
        }), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        l.onAdShow();
        MAIN.postDelayed(() -> {
            if (!over[0] && !destroyed) {
                over[0] = true;
                l.onAdDismiss();
            }
        }, SHOW_MILLIS);
    }
}
