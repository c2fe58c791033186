/*
 * Contract for a configurable view: the implementation supplies position, alpha and margins,
 * inflates its View, and exposes integer-keyed maps of animations and of click, long-click and
 * dismiss callbacks.
 */
package app.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import java.util.Map;

public interface ViewConfig {
    int getIndex();

    int getAlpha();

    int getMarginLeft();

    int getMarginRight();

    int getMarginBottom();

    View createView(LayoutInflater inflater);

    Map<Integer, Animation> getAnimations();

    Map<Integer, ClickListener> getDismissListeners();

    Map<Integer, ViewActions.Action> getClickListeners();

    Map<Integer, ClickListener> getLongClickListeners();

    /**
     * No-argument callback, used by both the dismiss and the long-click maps.
     */
    interface ClickListener {
        void onClick();
    }
}
