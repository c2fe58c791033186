/*
 * Fades an ImageView in from fully transparent to opaque over 300 ms, with each instance owning
 * one AlphaAnimation that it reuses on every animate call.
 */
package app.animation;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FadeAnimator implements AppCacheManager {

    public final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

    // 类加载时创建伴生实例
    static {
        new Holder(null);
    }

    @Override
    public void animate(ImageView target) {
        // Rejects a null target before the animation is started.
        Intrinsics.checkNotNullParameter(target, Strings.decode(""));
        target.startAnimation(alphaAnimation);
    }

    public FadeAnimator() {
        // The duration is set here, after the field initializer has already built the animation.
        alphaAnimation.setDuration(300);
    }

    public static final class Holder {
        public Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
