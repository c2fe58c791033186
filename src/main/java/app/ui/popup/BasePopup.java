/*
 * Hosts a popup as a FrameLayout added directly to the WindowManager as its own overlay window.
 * Subclasses supply the content view, a way to abort dragging, and optional show and hide
 * animators. show() builds the content, then the window params, then the show animator, in that
 * order. hide() can run the hide animator first, then removes the window and notifies the dismiss
 * listener. The showing flag guards both, so a repeated show or a repeated hide is ignored.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.bridge.Strings;

public abstract class BasePopup extends FrameLayout {

    public WindowManager windowManager;

    /**
     * Set at the start of show() and cleared at the start of hide(), before any animation runs, so
     * a popup that is still animating out already reports false.
     */
    public boolean showing;

    public View contentView;

    public DismissListener dismissListener;

    public Animator showAnimator;

    public Animator hideAnimator;

    public WindowManager.LayoutParams layoutParams;

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public BasePopup(Context context) {
        super(context);
        // The service name comes from Strings.decode, and the result is cast to WindowManager,
        // which show() and removeFromWindow() both use.
        windowManager = (WindowManager) context.getSystemService(Strings.decode(""));
    }

    public void show() {
        if (showing)
            return;
        showing = true;
        try {
            // The content is created before createShowAnimator() runs, so subclass animators can
            // target contentView. A null content still adds the empty frame to the window.
            contentView = createContentView();
            if (contentView != null) {
                addView(contentView);
            }
            layoutParams = createLayoutParams();
            windowManager.addView(this, layoutParams);
            showAnimator = createShowAnimator();
            if (showAnimator != null) {
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Clearing the field on end drops the finished animator so it is not held
                        // by the popup.
                        showAnimator = null;
                    }
                });
                showAnimator.start();
            }
        } catch (Exception e) {
        }
    }

    private void removeFromWindow() {
        try {
            // Any drag or settle still in progress is stopped before the view leaves the window.
            abortDrag();
            windowManager.removeView(this);
            // The listener runs only after removeView returns; if removal throws, the catch skips
            // the notification.
            if (dismissListener != null) {
                dismissListener.onDismissed();
            }
        } catch (Exception e) {
        }
    }



    public abstract View createContentView();

    /**
     * Returning null means no animation, and hide() then removes the window at once.
     */
    public AnimatorSet createHideAnimator() {
        return null;
    }

    public AnimatorSet createShowAnimator() {
        return null;
    }

    public abstract void abortDrag();

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // Zero turns off window transitions, so only the view animators are seen.
        lp.windowAnimations = 0;
        // API 26 and above uses TYPE_APPLICATION_OVERLAY; older versions use TYPE_SYSTEM_ALERT.
        lp.type = android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        lp.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        return lp;
    }

    public void hide(final boolean withAnimation) {
        if (!showing)
            return;
        showing = false;
        if (withAnimation) {
            // A new hide animator is built on each animated hide. The next check also requires
            // withAnimation, so a plain dismiss never starts one.
            hideAnimator = createHideAnimator();
        }
        if (hideAnimator != null && withAnimation) {
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideAnimator = null;
                    // Window removal waits for the hide animation to end, so the popup stays
                    // attached while it fades.
                    removeFromWindow();
                }

            });
            hideAnimator.start();
        } else {
            removeFromWindow();
        }
    }

    public void dismiss() {
        hide(false);
    }

    public void dismissWithAnimation() {
        hide(true);
    }


    public interface DismissListener {
        void onDismissed();
    }
}
