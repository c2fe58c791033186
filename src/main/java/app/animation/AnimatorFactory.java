/*
 * Hands out a fresh FadeAnimator, typed as AppCacheManager, on every create call.
 */
package app.animation;

public final class AnimatorFactory {

    public AppCacheManager create() {
        return new FadeAnimator();
    }
}
