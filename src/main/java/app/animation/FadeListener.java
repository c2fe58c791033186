package app.animation;

import android.widget.ImageView;

import app.imaging.loader.load.DataSource;
import app.imaging.loader.load.engine.LoadException;
import app.imaging.loader.request.LoadListener;
import app.imaging.loader.request.target.LoadTarget;

public final class FadeListener implements LoadListener {
    public final ImageView imageView;

    public FadeListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, LoadTarget target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, LoadTarget target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (imageView.getTag(imageView.getId()) == null) {
            imageView.clearAnimation();
            AnimatorFactory animatorFactory = new AnimatorFactory();
            AppCacheManager animator = animatorFactory.create();
            animator.animate(imageView);
            imageView.setTag(imageView.getId(), true);
        }
        return false;
    }
}
