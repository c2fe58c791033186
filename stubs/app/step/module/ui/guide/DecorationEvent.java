package app.step.module.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.Map;

import app.view.state.DialogUtils;
import app.view.state.StateProvider;

/**
 * Stand-in for the guide-overlay library (no registry serves it): a guide over the activity's window,
 * dimming it except around the target, with the component's view beside the target and its
 * animations running. A tap on the target confirms ({@code onConfirm(target, null)}), a tap elsewhere
 * cancels ({@code onConfirm(null, overlay)}); back dismisses it through {@link OnCancel}.
 */
public final class DecorationEvent {
    public interface OnConfirm {
        void onClick(View confirmView, View cancelView);
    }

    public interface OnCancel {
        void onCancel();
    }

    private final View target;
    private final int alpha;
    private final DialogUtils.DialogListener listener;
    private final StateProvider component;
    private OnConfirm onConfirm;
    private OnCancel onCancel;
    private FrameLayout overlay;

    public DecorationEvent(View target, int alpha, DialogUtils.DialogListener listener, StateProvider component) {
        this.target = target;
        this.alpha = alpha;
        this.listener = listener;
        this.component = component;
    }

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(OnCancel onCancel) {
        this.onCancel = onCancel;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void show(Activity activity) {
        if (overlay != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        overlay.setClickable(true);
        overlay.setFocusableInTouchMode(true);
        Rect bounds = new Rect();
        target.getGlobalVisibleRect(bounds);
        overlay.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && onConfirm != null) {
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    onConfirm.onClick(target, null);
                } else {
                    onConfirm.onClick(null, v);
                }
            }
            return true;
        });
        overlay.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onCancel != null) {
                    onCancel.onCancel();
                }
                dismiss();
                return true;
            }
            return false;
        });
        if (component != null) {
            View view = component.createItemView(LayoutInflater.from(activity));
            if (view != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = bounds.left + component.getOffset();
                params.topMargin = bounds.bottom;
                overlay.addView(view, params);
                Map<Integer, ? extends Animation> animations = component.getAnimations();
                if (animations != null) {
                    for (Map.Entry<Integer, ? extends Animation> entry : animations.entrySet()) {
                        View animated = view.findViewById(entry.getKey());
                        if (animated != null) {
                            animated.startAnimation(entry.getValue());
                        }
                    }
                }
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        if (listener != null) {
            listener.onAction();
        }
    }

    public void dismiss() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
