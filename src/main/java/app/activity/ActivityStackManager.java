/*
 * Keeps a lazily created stack of live Activity instances, with the newest added on top. Lookups
 * return the top entry or the first entry of an exact class, and finishAllActivities finishes
 * every entry and empties the stack. throttle gives a double-press pattern: the first call runs an
 * action and arms a flag that a timer later clears, and a second call while the flag is armed
 * finishes every activity. The paused and foreground flags are only stored and read back here.
 */
package app.activity;

import android.app.Activity;

import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.StringDecoder;

public final class ActivityStackManager {
   public boolean paused;
   /**
    * True from a throttle call that ran its action until the timer clears it; while it is true,
    * the next throttle call finishes everything instead.
    */
   public boolean throttling;
   public boolean foreground;
   /**
    * Null until the first addActivity; the accessors other than getCurrentActivity throw through
    * checkNotNull if they are called before then.
    */
   public Stack<Activity> activityStack;
   public static volatile ActivityStackManager instance;
   public static final ActivityStackManager.InstanceHolder Companion = new ActivityStackManager.InstanceHolder((DefaultConstructorMarker)null);

   public static final void setInstance(ActivityStackManager manager) {
      instance = manager;
   }

   public static final ActivityStackManager getInstance() {
      return instance;
   }

   public static final void setThrottling(ActivityStackManager manager, boolean throttling) {
      manager.throttling = throttling;
   }

   public final void setReturnedFromBackground(boolean paused) {
      this.paused = paused;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   public final void setForeground(boolean foreground) {
      this.foreground = foreground;
   }

   public final boolean isForeground() {
      return this.foreground;
   }

   /**
    * Scans from the bottom of the stack (oldest first) and returns the first Activity whose
    * runtime class equals c exactly, so subclasses do not match.
    */
   public final Activity getActivity(Class<?> c) {
      Intrinsics.checkNotNullParameter(c, StringDecoder.decrypt(""));
      Stack<Activity> stack = this.activityStack;
      Intrinsics.checkNotNull(stack);
      for (Activity activity : stack) {
         Intrinsics.checkNotNull(activity);
         if (Intrinsics.areEqual(activity.getClass(), c)) {
            return activity;
         }
      }
      return null;
   }

   /**
    * Tolerates a stack that was never created or is empty, and returns null in both cases.
    */
   public final Activity getCurrentActivity() {
      Stack<Activity> stack = this.activityStack;
      Activity activity = null;
      if (stack != null) {
         Intrinsics.checkNotNull(stack);
         if (stack.size() > 0) {
            try {
               Stack<Activity> current = this.activityStack;
               Intrinsics.checkNotNull(current);
               activity = current.lastElement();
            } catch (NoSuchElementException e) {
               // no activity on the stack
            }
         }
      }
      return activity;
   }

   public final void addActivity(Activity activity) {
      if(this.activityStack == null) {
         this.activityStack = new Stack<>();
      }

      Stack<Activity> stack = this.activityStack;
      Intrinsics.checkNotNull(stack);
      stack.add(activity);
   }

   public final void removeActivity(Activity activity) {
      Stack<Activity> stack = this.activityStack;
      Intrinsics.checkNotNull(stack);
      stack.remove(activity);
   }

   public final void finishAllActivities() {
      Stack<Activity> stack = this.activityStack;
      Intrinsics.checkNotNull(stack);
      int i = 0;
      // The size is read once before the loop, each non-null entry is asked to finish, and the
      // stack is emptied afterwards with one clear.
      for(int size = stack.size(); i < size; ++i) {
         stack = this.activityStack;
         Intrinsics.checkNotNull(stack);
         if(stack.get(i) != null) {
            stack = this.activityStack;
            Intrinsics.checkNotNull(stack);
            Object element = stack.get(i);
            Intrinsics.checkNotNull(element);
            ((Activity)element).finish();
         }
      }

      stack = this.activityStack;
      Intrinsics.checkNotNull(stack);
      stack.clear();
   }

   /**
    * Prints and swallows any exception from finishAllActivities, including the one thrown when no
    * Activity was ever added.
    */
   public final void finishAllActivitiesSafely() {
      try {
         this.finishAllActivities();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // A second call within the interval finishes all activities; otherwise the action runs and the interval starts.
   public final void throttle(long delayMillis, Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, StringDecoder.decrypt(""));
      if(this.throttling) {
         this.throttling = false;
         this.finishAllActivitiesSafely();
      } else {
         action.invoke();
         this.throttling = true;
         (new ShadowTimer(StringDecoder.decrypt(""))).schedule(new TimerTask() {
            @Override
            public void run() {
               ActivityStackManager.setThrottling(ActivityStackManager.this, false);
            }
         }, delayMillis);
      }
   }

   /**
    * When bit 0 of mask is set, delayMillis is replaced by 3000 ms before delegating.
    */
   public static void throttle$default(ActivityStackManager manager, long delayMillis, Function0 action, int mask, Object unused) {
      if((mask & 1) != 0) {
         delayMillis = 3000L;
      }

      manager.throttle(delayMillis, action);
   }

   public static final class InstanceHolder {
      /**
       * Double-checked creation: the read of the volatile field skips locking once an instance is
       * set, and the second read under the lock stops two threads from each creating a manager.
       */
      public final ActivityStackManager getInstance() {
         ActivityStackManager instance = ActivityStackManager.getInstance();
         if (instance == null) {
            synchronized (this) {
               instance = ActivityStackManager.getInstance();
               if (instance == null) {
                  instance = new ActivityStackManager();
                  ActivityStackManager.InstanceHolder holder = ActivityStackManager.Companion;
                  ActivityStackManager.setInstance(instance);
               }
            }
         }

         return instance;
      }

      public InstanceHolder() {
      }

      public InstanceHolder(DefaultConstructorMarker marker) {
         this();
      }
   }
}
