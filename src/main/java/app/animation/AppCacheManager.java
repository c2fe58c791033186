/*
 * Contract for objects that run an animation on a given ImageView.
 */
package app.animation;

import android.widget.ImageView;

public interface AppCacheManager {
    void animate(ImageView target);
}
