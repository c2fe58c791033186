/*
 * Shows a notification's RemoteViews as a floating card in an overlay window. Clicking the card
 * sends the notification's content intent and animates the card out. A ViewDragHelper, fed by the
 * touch overrides and driven frame by frame through computeScroll, lets the card be swiped along
 * one axis. DragCallback decides on release whether to fling the card off or snap it back, and
 * dismisses the popup when it comes to rest away from the origin. A touch outside the window
 * triggers an animated dismiss.
 */
package app.ui.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RemoteViews;

import androidx.customview.widget.ViewDragHelper;

import app.bridge.Strings;
import app.ui.widget.DisplayUtils;

@SuppressLint("ViewConstructor")
public class NotificationPopup extends BasePopup implements DialogInterface.OnDismissListener {

    public final ViewDragHelper dragHelper;
    public DragStateListener dragStateListener;
    public final RemoteViews remoteViews;
    public Notification notification;
    public Context context;

    public NotificationPopup(Context context, RemoteViews remoteViews, Notification notification) {
        super(context);
        this.context = context;
        this.remoteViews = remoteViews;
        this.notification = notification;
        // Sensitivity 0.5 sets the helper's touch slop relative to the system default. The
        // callback keeps per-gesture state such as the axis lock.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback(context));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) stays true while a settle is in flight. Posting an invalidate
        // calls computeScroll again on the next frame, which keeps the loop going until the card
        // stops.
        if (dragHelper.continueSettling(true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // ACTION_OUTSIDE only arrives because createLayoutParams sets FLAG_WATCH_OUTSIDE_TOUCH.
        // The event is consumed after starting the animated dismiss.
        if (action == MotionEvent.ACTION_OUTSIDE) {
            dismissWithAnimation();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On each detach, logs at error level a tag and a message both taken from Strings.decode.
        String ch = Strings.decode("");
        String m = Strings.decode("");
        Log.e(ch, m);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When a dialog closes, this popup is dismissed without animation.
        dismiss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Up and cancel end the gesture. Cancelling the helper resets its pointer state, and
        // returning false lets the child still receive the up, so a tap reaches the click
        // listener.
        if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            dragHelper.cancel();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always returning true keeps the remaining move events of the gesture flowing to the
        // helper.
        return true;
    }

    public void setStateDraggingListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    @Override
    public View createContentView() {
        View remoteView = inflateRemoteViews();
        // With no RemoteViews this returns null, and BasePopup then adds no content.
        if (remoteView == null) return null;
        NotificationPopupView notificationPopupView = new NotificationPopupView(context);
        notificationPopupView.addView(remoteView);
        PendingIntent intent = notification.contentIntent;
        if (intent != null) {
            notificationPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If sending fails, the error is ignored and the popup is dismissed either
                        // way.
                        intent.send();
                    } catch (Exception e) {
                    }
                    dismissWithAnimation();
                }
            });
        }
        return notificationPopupView;
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = super.createLayoutParams();
        // The window is only as tall as the card; the width stays MATCH_PARENT from the base
        // params.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window is told about outside touches, lets touches elsewhere pass to windows behind
        // it, and never takes key focus.
        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return lp;
    }

    public class DragCallback extends ViewDragHelper.Callback {

        public Interpolator fadeInterpolator = new DecelerateInterpolator(2f);

        /**
         * 200dp converted to pixels, used as the fling threshold on the summed absolute release
         * velocities in px/s. At density 2 it is 400, so a release at xvel 300, yvel -150 (sum
         * 450) flings.
         */
        public final int dismissDistance;

        public boolean shouldDismiss;

        // Locks the drag to the axis that moved first; null until one is chosen.
        public Boolean horizontalDrag;

        public DragCallback(Context context) {
            dismissDistance = DisplayUtils.dpToPx(context, 200f);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Whichever clamp method first runs while horizontalDrag is null claims the axis. The
            // other clamp then returns 0 for the rest of the gesture, holding the card at the
            // origin on that axis.
            if (horizontalDrag != null && !horizontalDrag) {
                return 0;
            }
            horizontalDrag = true;
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (horizontalDrag != null && horizontalDrag) {
                return 0;
            }
            horizontalDrag = false;
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero ranges let the helper capture drags on both axes.
            return getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The axis lock is reset on each new capture, so every gesture chooses its axis
            // afresh.
            horizontalDrag = null;
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View viewById = getChildAt(0);
            if (viewById == null) {
                return;
            }
            int top = viewById.getTop();
            int left = viewById.getLeft();
            // onDragStarted fires when dragging begins, and also on any state change while the
            // card sits at the origin, such as after snapping back.
            if (state == ViewDragHelper.STATE_DRAGGING || (top == 0 && left == 0)) {
                if (getDragStateListener() != null) {
                    getDragStateListener().onDragStarted();
                }
            }
            if (state == ViewDragHelper.STATE_IDLE) {
                // At rest, any vertical offset, or a horizontal offset beyond 200 raw pixels,
                // means the card was flung off. It is then removed without animation because it
                // has already left view.
                if (top != 0 || Math.abs(left) > 200) {
                    dismiss();
                }
            }
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View viewById = getChildAt(0);
            if (viewById == null) {
                return;
            }
            // Alpha fades with the horizontal offset passed through DecelerateInterpolator(2),
            // i.e. 1-(1-t)^4. Dragged right by half the width, t=0.5 gives 0.9375 and alpha
            // 0.0625.
            viewById.setAlpha(1 - fadeInterpolator.getInterpolation((float) left / getMeasuredWidth()));
            // The card is marked to dismiss once it passes a quarter of the width or height; for a
            // 1080px-wide window that is 270px.
            shouldDismiss = Math.abs(left) > getMeasuredWidth() / 4
                    || Math.abs(top) > getMeasuredHeight() / 4;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Past a quarter of the way, or fast enough, the card settles off-screen: a positive
            // xvel sends it right to the full width, otherwise it goes left. Below both thresholds
            // it snaps back to 0,0.
            if (shouldDismiss || Math.abs(xvel) + Math.abs(yvel) >= dismissDistance) {
                if (yvel < 0) {
                    getDragHelper().settleCapturedViewAt(releasedChild.getLeft(), -getMeasuredHeight());
                }
                if (xvel > 0) {
                    getDragHelper().settleCapturedViewAt(getMeasuredWidth(), 0);
                } else {
                    getDragHelper().settleCapturedViewAt(-getMeasuredWidth(), 0);
                }
            } else {
                getDragHelper().settleCapturedViewAt(0, 0);
            }
            // Invalidating starts the computeScroll loop that animates the settle.
            invalidate();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured; the only child is the card.
            return true;
        }
    }

    @Override
    public void abortDrag() {
        // abort() stops a settle and moves the card straight to its final position.
        dragHelper.abort();
    }

    @Override
    public AnimatorSet createShowAnimator() {
        // The card fades in from 0 while sliding 40px down and right into place over 400ms.
        // OvershootInterpolator carries it slightly past 0 before it returns.
        ObjectAnimator ryObjectAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, -40, 0);
        ObjectAnimator rxObjectAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, -40, 0);
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaObjectAnimator)
                .with(ryObjectAnimator)
                .with(rxObjectAnimator);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        return animatorSet;
    }

    @Override
    public AnimatorSet createHideAnimator() {
        // The card fades out while moving 500px right over 300ms, speeding up; BasePopup removes
        // the window on end.
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0);
        ObjectAnimator rxObjectAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0, 500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaObjectAnimator)
                .with(rxObjectAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(300);
        return animatorSet;
    }

    private ViewDragHelper getDragHelper() {
        return this.dragHelper;
    }

    private DragStateListener getDragStateListener() {
        return this.dragStateListener;
    }

    public interface DragStateListener {
        void onDragStarted();
    }


    public void clearListener() {
        if (dragStateListener == null) return;
        dragStateListener = null;
    }

    public final View inflateRemoteViews() {
        if (remoteViews != null) {
            // apply() inflates a new view, using this frame as the parent for layout params;
            // createContentView then adds it to the card.
            return remoteViews.apply(context, this);
        }
        return null;
    }
}
