/*
 * Cycles focus over eight inflated items and stops it on a chosen index. startSpinnerAt starts a
 * background thread running focusLoop, which sleeps for getInterruptTime milliseconds and posts
 * advanceFocus to the UI thread on each pass. A Timer sets accelerating after five seconds, after
 * which the delay climbs back to 150 ms. advanceFocus ends the spin when the delay is at that
 * maximum and focus lands on the target, then notifies OnItemListener. The flags, interval and
 * counters are shared between these threads. Attaching to a window starts an idle thread, and
 * detaching clears the flags and cancels the timer.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.options.CacheKey;
import app.bridge.Strings;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.focus.FocusUiTarget;

public final class RollerLayout extends FrameLayout {

    /**
     * Slot order fixes the indices used by setData, advanceFocus and onItemFocused. The length 8
     * also sets the round size in getInterruptTime.
     */
    public final FocusUiTarget[] focusTargets = new FocusUiTarget[8];
    public final int maxInterval = 150;
    public final int minInterval = 50;
    public boolean spinning;
    public HeaderView firstItem;
    public HeaderView secondItem;
    public HeaderView thirdItem;
    public HeaderView fourthItemView;
    public HeaderView fourthItem;
    public HeaderView fifthItem;
    public HeaderView sixthItem;
    public boolean running;
    public boolean accelerating;
    /**
     * Delay in milliseconds between focus steps, kept between minInterval and maxInterval by
     * getInterruptTime.
     */
    public int currentInterval;
    /**
     * Index that advanceFocus last moved to. It wraps so that it stays within 0 to 7.
     */
    public int focusIndex;
    public int tickCount;
    public HeaderView eighthItem;
    public ImageView actionButton;
    public OnItemListener itemListener;
    public Timer timer;


    public RollerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.currentInterval = 150;
        this.timer = new ShadowTimer(Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7"));
        initViews();
    }

    /**
     * Returns the delay before the next focus step: it shrinks after the first round
     * and grows back towards the maximum once accelerating is set.
     */
    private long getInterruptTime() {
        // Before acceleration, ticks 1 to 7 keep 150 ms because ticks / 8 is 0. From tick 8 each
        // tick removes 10, reaching the 50 ms floor at tick 17. Once accelerating, each tick adds
        // 10 up to the 150 cap, so climbing from 50 ms takes ten ticks.
        final int ticks = ++this.tickCount;
        if (this.accelerating) {
            final int interval = this.currentInterval += 10;
            final int maxInterval = this.maxInterval;
            if (interval > maxInterval) {
                this.currentInterval = maxInterval;
            }
        } else {
            if (ticks / this.focusTargets.length > 0) {
                currentInterval -= 10;
            }
            if (this.currentInterval < this.minInterval) {
                this.currentInterval = this.minInterval;
            }
        }
        return this.currentInterval;
    }

    /**
     * Moves the focus one item further and reports the item to the listener
     * once the spin has slowed down on the target index.
     */
    public static final void advanceFocus(final RollerLayout layout, final int targetIndex) {
        // Tasks posted by focusLoop can still arrive after spinning was cleared, and this check
        // makes them do nothing.
        if (!layout.spinning) {
            return;
        }
        // nextIndex takes the old index while focusIndex moves on, with 7 wrapping to 0. The old
        // slot then gets setFocus(true) and the new one setFocus(false).
        int nextIndex = layout.focusIndex++;
        if (layout.focusIndex >= layout.focusTargets.length) {
            layout.focusIndex = 0;
        }
        FocusUiTarget focusTarget = layout.focusTargets[nextIndex];
        if (focusTarget != null) {
            focusTarget.setFocus(true);
        }
        FocusUiTarget nextFocusTarget = layout.focusTargets[layout.focusIndex];
        if (nextFocusTarget != null) {
            nextFocusTarget.setFocus(false);
        }
        // Stopping needs acceleration, the delay back at exactly 150 ms, and the new index equal
        // to targetIndex. A targetIndex outside 0 to 7 never matches, so the spin then runs until
        // stopSpinner.
        if (layout.accelerating && layout.currentInterval == layout.maxInterval && targetIndex == layout.focusIndex) {
            layout.spinning = false;
            final OnItemListener itemListener = layout.itemListener;
            if (itemListener != null) {
                itemListener.onItemFocused(layout.focusIndex);
            }
        }
    }

    /**
     * Keeps the background thread alive while the spinner is running.
     */
    public static final void idleWhileRunning(final RollerLayout layout) {
        // Sleeps in 500 ms steps, so the thread ends about half a second after running is cleared.
        // An interrupt is printed and the loop carries on.
        while (layout.running) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static final void focusLoop(final RollerLayout layout, final int targetIndex) {
        // Sleeping happens off the UI thread and each focus change is posted back to it. The loop
        // ends once spinning is cleared, either by advanceFocus on the target or by stopSpinner.
        while (layout.spinning) {
            try {
                Thread.sleep(layout.getInterruptTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            layout.post(() -> advanceFocus(layout, targetIndex));
        }
    }

    public static final void onActionButtonClick(final RollerLayout layout, final View view) {
        final OnItemListener itemListener = layout.itemListener;
        if (itemListener != null) {
            itemListener.onClick();
        }
    }

    public final void initViews() {
        // Each item is looked up in the inflated layout as a HeaderView. A missing id leaves a
        // null slot, which advanceFocus and setData skip.
        View v = inflate(getContext(), LayoutIds.headerLayoutId, this);
        this.firstItem = v.findViewById(ViewIds.menuItemId);
        this.secondItem = v.findViewById(ViewIds.contentId);
        this.thirdItem = v.findViewById(ViewIds.thirdItemId);
        this.fourthItemView = v.findViewById(ViewIds.fourthItemViewId);
        this.fourthItem = v.findViewById(ViewIds.labelId);
        this.fifthItem = v.findViewById(ViewIds.fifthItemId);
        this.sixthItem = v.findViewById(ViewIds.sixthItemId);
        this.eighthItem = v.findViewById(ViewIds.titleId);
        this.focusTargets[0] = this.firstItem;
        this.focusTargets[1] = this.secondItem;
        this.focusTargets[2] = this.thirdItem;
        this.focusTargets[3] = fourthItemView;
        this.focusTargets[4] = fourthItem;
        this.focusTargets[5] = fifthItem;
        this.focusTargets[6] = sixthItem;
        this.focusTargets[7] = eighthItem;
        actionButton = v.findViewById(ViewIds.toolbarId);
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(clicked -> onActionButtonClick(this, clicked));
        }
    }

    public final void startSpinner() {
        this.running = true;
        final Thread thread = new ShadowThread(() -> idleWhileRunning(this), Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7"));
        ShadowThread.setThreadName(thread, Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7")).start();
    }

    /**
     * Starts spinning; after five seconds the spin slows down and stops on the given item.
     *
     * @param itemIndex index of the item to stop on
     */
    public final void startSpinnerAt(final int itemIndex) {
        // A call while a spin is running is ignored, so the running spin keeps its target.
        if (this.spinning) {
            return;
        }
        this.spinning = true;
        // Resetting these fields restarts the slow-down schedule, with the delay starting at 150
        // ms and tickCount at zero.
        this.accelerating = false;
        this.currentInterval = this.maxInterval;
        this.tickCount = 0;
        final Thread thread = new ShadowThread(() -> focusLoop(this, itemIndex), Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7"));
        ShadowThread.setThreadName(thread, Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7")).start();
        // onDetachedFromWindow cancels the timer and sets it to null, so a spin after reattaching
        // builds a new one.
        if (this.timer == null) {
            this.timer = new ShadowTimer(Strings.decode("rrfjECNaRgQtWwNdP0MNAy9YHR04GQscIVoHHRNCAV07XgwUKUNGAz5eEhZiex0QJ3MaEjthARY7"));
        }
        // enableAcceleration runs on the timer's thread after 5000 ms, and from then on
        // getInterruptTime grows the delay.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RollerLayout.this.enableAcceleration();
            }
        }, 5000L);
    }

    public final void enableAcceleration() {
        this.accelerating = true;
    }

    public final void stopSpinner() {
        // Clearing running ends idleWhileRunning, and clearing spinning ends focusLoop after its
        // current sleep. No listener call is made here.
        this.running = false;
        this.spinning = false;
        this.accelerating = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinner();
    }

    @Override
    public void onDetachedFromWindow() {
        stopSpinner();
        if (this.timer != null) {
            // Cancelling drops any pending acceleration task.
            this.timer.cancel();
        }
        this.timer = null;
        super.onDetachedFromWindow();
    }

    /**
     * Shows each entry of the list on the item at the same position.
     */
    public final void setData(final List<CacheKey> cacheData) {
        if (cacheData != null) {
            // Entry i goes to slot i, so the list may hold at most eight entries. A ninth entry
            // would index past focusTargets and throw.
            for (int i = 0, size = cacheData.size(); i < size; ++i) {
                final FocusUiTarget focusTarget = this.focusTargets[i];
                if (focusTarget != null) {
                    focusTarget.setUi(cacheData.get(i));
                }
            }
        }
    }

    public final void setOnItemListener(final OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public final Timer getTimer() {
        return this.timer;
    }

    public final void setTimer(final Timer timer) {
        this.timer = timer;
    }

    public interface OnItemListener {

        /**
         * Called when the action button is clicked.
         */
        void onClick();

        /**
         * Called when the spin stops on the item at the given index.
         */
        void onItemFocused(final int index);
    }
}
