/*
 * Shows an express-style native ad, meaning one the SDK renders into its own view, inside a frame
 * inflated from a layout. bindAd attaches a listener to the ad and then asks the ad to render.
 * When rendering succeeds, the listener moves the SDK's express view into this card's frame.
 * Nothing is shown until that success callback arrives. Click, show and render-failure events are
 * accepted but ignored.
 */
package app.ad.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.makemoney.config.LayoutIds;
import app.makemoney.config.ViewIds;
import app.bridge.Strings;

public final class NativeAdContainerView extends BaseNativeAdView {

    /**
     * Slot that holds the rendered express view. It is looked up once in the constructor and stays
     * null if the inflated layout lacks that id, in which case the rendered ad is silently
     * dropped.
     */
    public FrameLayout frameLayout;

    public NativeAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, Strings.text(""));
        // Passing this as root attaches the inflated layout's children directly under this view,
        // so the frame can be found with findViewById right after.
        FrameLayout.inflate(context, LayoutIds.resIdExpressAd,
                this);
        frameLayout = findViewById(ViewIds.resIdFrame);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public NativeAdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                                 DefaultConstructorMarker marker) {
        // For example, a mask of 6 clears both bits, giving this(context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null ad is allowed and does nothing, since both the listener setup and render are skipped.
     */
    public void bindAd(Activity activity, GMNativeAd ad) {
        Intrinsics.checkNotNullParameter(activity, Strings.text(""));
        //在render调用之前设置回调
        if (ad != null) {
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    View expressView = ad.getExpressView();
                    ViewParent parent;
                    // An Android view can have only one parent, so the express view is first
                    // detached from wherever it sits; addView would throw otherwise.
                    if (expressView != null) {
                        parent = expressView.getParent();
                    } else {
                        parent = null;
                    }
                    ViewGroup viewParent;
                    if (parent instanceof ViewGroup) {
                        viewParent = (ViewGroup) parent;
                    } else {
                        viewParent = null;
                    }
                    if (viewParent != null) {
                        viewParent.removeView(expressView);
                    }
                    if (frameLayout != null) {
                        // Clears any previously bound ad so repeated bindAd calls leave a single
                        // express view in the frame.
                        frameLayout.removeAllViews();
                    }
                    if (frameLayout != null) {
                        frameLayout.addView(expressView);
                    }
                }

            });
        }
        //需要调用render方法触发渲染，结果通过 GMNativeExpressAdListener 返回
        if (ad != null) {
            ad.render();
        }
    }
}
