/*
 * Shows one native ad as a card. The constructor inflates the card layout, looks up the title,
 * description, main image, logo area, close button and ad container, and wires the close button.
 * bindAd then registers those views with the ad SDK inside the ad container, fills the texts from
 * the ad and, while the activity is still alive, starts loading the ad's image into the main image
 * view. Closing empties the card's parent view group and then runs the close callback that the
 * base class holds.
 */
package app.ad.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.makemoney.config.LayoutIds;
import app.makemoney.config.ViewIds;
import app.fluent.builder.ImageLoader;
import app.bridge.Strings;

public final class NativeAdCardView extends BaseNativeAdView {
    public ConstraintLayout logoLayout;
    public TextView titleText;
    public TextView descriptionText;
    public ImageView adImage;
    public TTNativeAdView nativeAdView;
    public ImageView closeButton;

    /**
     * Any lookup can yield null if the inflated layout lacks that id, so later code checks each
     * view field before using it.
     */
    public NativeAdCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new LinkedHashMap();
        inflate(context, LayoutIds.nativeAdCard, this);
        adImage = (ImageView) findViewById(ViewIds.mainImage);
        titleText = (TextView) findViewById(ViewIds.title);
        descriptionText = (TextView) findViewById(ViewIds.description);
        logoLayout = (ConstraintLayout) findViewById(ViewIds.logoLayout);
        closeButton = (ImageView) findViewById(ViewIds.closeButton);
        ImageView imageView = closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(v -> onCloseClick(this, v));
        }
        nativeAdView = (TTNativeAdView) findViewById(ViewIds.nativeAdView);
    }

    // Default-argument form: mask bit 2 drops the attribute set, bit 4 the style attribute.
    public NativeAdCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Only a ViewGroup parent is cleared, and every child of it is removed, not just this card;
     * the close callback still runs when there is no parent.
     */
    public static final void onCloseClick(NativeAdCardView nativeAdCardView, View v) {
        ViewParent parentView = nativeAdCardView.getParent();
        ViewGroup parent = (ViewGroup) (parentView instanceof ViewGroup ? parentView : null);
        if (null != parent) {
            parent.removeAllViews();
        }
        Function0<Unit> onAdCloseCallback = nativeAdCardView.getOnAdCloseCallback();
        if (onAdCloseCallback != null) {
            onAdCloseCallback.invoke();
        }
    }

    public void bindAd(Activity activity, GMNativeAd nativeAd) {
        // The binder names the same layout and view ids that the constructor inflated and looked
        // up.
        GMViewBinder binder = new GMViewBinder.Builder(LayoutIds.nativeAdCard).titleId(ViewIds.title).logoLayoutId(ViewIds.logoLayout).mainImageId(ViewIds.mainImage).descriptionTextId(ViewIds.description).build();
        NativeAdCardView nativeAdCardView = this;
        // The card itself is always a click target. Each child view is added only if its lookup
        // succeeded, so a missing view shortens the list instead of adding null.
        ArrayList<View> clickViewList = new ArrayList<>();
        clickViewList.add(nativeAdCardView);
        ImageView imageView = adImage;
        if (imageView != null) {
            clickViewList.add(imageView);
        }
        TextView textView = titleText;
        if (textView != null) {
            clickViewList.add(textView);
        }
        TextView textView2 = descriptionText;
        if (textView2 != null) {
            clickViewList.add(textView2);
        }
        ConstraintLayout constraintLayout = logoLayout;
        if (constraintLayout != null) {
            clickViewList.add(constraintLayout);
        }
        // No view is registered as a creative view; the SDK gets this list empty.
        ArrayList<View> creativeViewList = new ArrayList<>();
        TTNativeAdView tTNativeAdView = nativeAdView;
        // Registration needs both the container and an ad. With a null ad the texts below are
        // still set: the title becomes null and the description falls back to the decoded string.
        if (tTNativeAdView != null && null != nativeAd) {
            nativeAd.registerView(activity, tTNativeAdView, clickViewList, creativeViewList, binder);
        }
        TextView textView3 = titleText;
        if (textView3 != null) {
            textView3.setText(nativeAd == null ? null : nativeAd.getTitle());
        }
        TextView textView4 = descriptionText;
        if (textView4 != null) {
            String description;
            if (nativeAd == null || (description = nativeAd.getDescription()) == null) {
                description = Strings.decode("");
            }
            textView4.setText(description);
        }
        // Image loading is skipped for a finishing or destroyed activity. With a null ad the
        // request is built with a null URL.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ImageLoader.LoadRequest imageLoad = new ImageLoader.LoadRequest(nativeAd == null ? null : nativeAd.getImageUrl());
            imageLoad.into(adImage);
            // Loading events are not needed for the card.
            imageLoad.setListener(new ImageLoader.Callback2<Object>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object result) {
                }
            });
            // The target view and listener are set first; start begins the load.
            imageLoad.start();
        }
    }
}
