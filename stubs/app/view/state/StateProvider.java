package app.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

import app.step.module.ui.guide.DecorationEvent;

/**
 * Stand-in for the guide-overlay library (no registry serves it): a guide's component (the view shown
 * beside the target, with its animations by view id) and the guide's builder: the target, the dim
 * alpha, the listener of its showing, the component, then {@link #build()}.
 */
public abstract class StateProvider {
    private View target;
    private int alpha = 150;
    private DialogUtils.DialogListener listener;
    private StateProvider component;

    public abstract int getItemType();

    public abstract int getSpanCount();

    public abstract View createItemView(LayoutInflater layoutInflater);

    public abstract int getItemHeight();

    public abstract int getAnimatedViewId();

    public abstract Map<Integer, TranslateAnimation> getAnimations();

    public abstract int getOffset();

    public void setTarget(View target) {
        this.target = target;
    }

    /** The alpha (0-255) of the dimmed window. */
    public void setDistance(int alpha) {
        this.alpha = alpha;
    }

    /** The corner radius of the target's highlight (the stand-in draws none). */
    public void setDuration(int corner) {
    }

    /** Whether the overlay lets touches through to the target (the stand-in never does). */
    public void setRepeat(boolean overlayTarget) {
    }

    public void setOnStart(DialogUtils.DialogListener listener) {
        this.listener = listener;
    }

    public void setOnEnd(StateProvider component) {
        this.component = component;
    }

    public DecorationEvent build() {
        return new DecorationEvent(target, alpha, listener, component != null ? component : this);
    }
}
