/*
 * Abstract base for native ad cards built on the ad SDK's TTNativeAdView. It holds an optional
 * close callback that subclasses invoke when the card is dismissed. It also declares empty pause,
 * resume and destroy hooks that a host forwards lifecycle events to, so subclasses override only
 * the ones they need.
 */
package app.ad.card;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.msdk.api.format.TTNativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public abstract class BaseNativeAdView extends TTNativeAdView {

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, Strings.text(""));
    }

    //////////////////////// 公共 ////////////////////////

    public Function0<Unit> onAdCloseCallback;

    public final Function0<Unit> getOnAdCloseCallback() {
        return onAdCloseCallback;
    }

    public final void setOnAdCloseCallback(Function0<Unit> adCloseCallback) {
        onAdCloseCallback = adCloseCallback;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

}
