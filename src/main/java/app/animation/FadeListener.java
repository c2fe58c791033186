/*
 * Glide request listener that fades an image in the first time a load succeeds into its view, and
 * records that with a view tag so later loads appear without animation. Both callbacks return
 * false, which leaves Glide to show the result or the failure itself.
 */
package app.animation;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FadeListener implements RequestListener<Object> {
    public final ImageView imageView;

    public FadeListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // The tag keyed by the view's own id acts as a played-once flag, and null means no fade
        // has run yet.
        if (imageView.getTag(imageView.getId()) == null) {
            // Stops any running animation so the fade starts again from transparent.
            imageView.clearAnimation();
            AnimatorFactory animatorFactory = new AnimatorFactory();
            AppCacheManager animator = animatorFactory.create();
            animator.animate(imageView);
            imageView.setTag(imageView.getId(), true);
        }
        return false;
    }
}
