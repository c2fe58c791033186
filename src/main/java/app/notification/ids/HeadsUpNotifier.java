/*
 * Wraps Notification.Builder so a notification can also appear as an in-app heads-up popup.
 * Builder forwards each setter to the platform builder. On API 26+ it registers a high-importance
 * channel if none exists. build() yields the Notification and a HeadsUpNotifier. postNotification
 * posts through NotificationManager and, when headsUp was requested, schedules show() on the main
 * looper. show() displays a NotificationPopup of the heads-up RemoteViews. The shared popup field
 * and handler let the timer, the drag listener and the dismiss listener agree: the popup hides
 * 5000 ms after showing or after the last drag start.
 */
package app.notification.ids;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import app.bridge.Strings;
import app.ui.popup.BasePopup;
import app.ui.popup.NotificationPopup;

public class HeadsUpNotifier {
    /**
     * When true, postNotification also shows the popup; build() copies it from the builder's
     * headsUp flag, on every API level.
     */
    public boolean dismissAfterNotify = false;
    public Context context;
    /**
     * Bound to the main looper, so the hide timer and deferred show() calls run on the UI thread.
     */
    public Handler handler;
    /**
     * Does nothing if no popup is showing, so a late run after dismissal is harmless.
     */
    public Runnable hideRunnable;
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * Non-null only while a popup is shown; show() replaces it, and the dismiss listener resets it
     * to null.
     */
    public NotificationPopup popup;
    /**
     * May be null when the builder neither received nor created a heads-up view.
     */
    public RemoteViews remoteViews;

    public HeadsUpNotifier(Context context2, Notification notification2, RemoteViews remoteViews2) {
        this.handler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (HeadsUpNotifier.this.popup != null) {
                    HeadsUpNotifier.this.popup.hide(true);
                }
            }
        };
        this.context = context2;
        this.notification = notification2;
        this.remoteViews = remoteViews2;
        // The decoded service name is cast to NotificationManager, which postNotification relies
        // on.
        this.notificationManager = (NotificationManager) context2.getSystemService(Strings.decode(""));
    }

    // Replaces any visible popup with a new one that hides itself after 5 seconds.
    public final void show() {
        // The old listener is detached before dismissing, so the old popup's dismissal cannot null
        // the field or cancel the timer of the popup created next.
        if (this.popup != null) {
            this.popup.setOnDismissListener(null);
            this.popup.dismiss();
            this.popup = null;
        }
        this.popup = new NotificationPopup(this.context, this.remoteViews, this.notification);
        this.popup.setOnDismissListener(new BasePopup.DismissListener() {
            @Override
            public void onDismissed() {
                // The pending hide is removed so it cannot fire after the popup is gone.
                HeadsUpNotifier.this.popup.clearListener();
                HeadsUpNotifier.this.popup = null;
                HeadsUpNotifier.this.handler.removeCallbacks(HeadsUpNotifier.this.hideRunnable);
            }
        });
        this.popup.setStateDraggingListener(new NotificationPopup.DragStateListener() {
            @Override
            public void onDragStarted() {
                // Dragging restarts the countdown: a popup whose drag starts at 4 s now hides at 9
                // s instead of 5 s.
                HeadsUpNotifier.this.handler.removeCallbacks(HeadsUpNotifier.this.hideRunnable);
                HeadsUpNotifier.this.handler.postDelayed(HeadsUpNotifier.this.hideRunnable, 5000);
            }
        });
        this.popup.show();
        this.handler.postDelayed(this.hideRunnable, 5000);
    }

    public void postNotification(int id) {
        // Posting again with the same id replaces the earlier notification rather than adding one.
        this.notificationManager.notify(id, this.notification);
        if (this.dismissAfterNotify) {
            // show() is posted rather than called, so it runs on the main thread even when
            // postNotification is called elsewhere.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    HeadsUpNotifier.this.show();
                }
            });
        }
    }

    /**
     * Each setter applies its value to the platform builder at once and returns this for chaining.
     * The fields keep what build() and createHeadsUpView need later.
     */
    public static class Builder {
        public Notification.Builder builder;
        public Context context;
        public Notification notification;
        public final NotificationManager notificationManager;
        public boolean useCustomContent = false;
        public boolean useBigContent = false;
        public boolean headsUp = false;
        public RemoteViews contentView;
        public RemoteViews bigContentView;
        public RemoteViews headsUpView;
        /**
         * Like priority, -1 marks "not set by the caller", which build() checks on API 21–25.
         */
        public int defaults = -1;
        public int priority = -1;
        public CharSequence title;
        public CharSequence text;
        public int smallIcon;
        /**
         * Assigned only by build(), like notification.
         */
        public HeadsUpNotifier notifier;

        public Builder(Context context2, @Nullable String channelId) {
            this.context = context2.getApplicationContext();
            this.notificationManager = (NotificationManager) this.context.getSystemService(Strings.decode(""));

            // getNotificationChannel returns null for an unregistered id, so a missing channel is
            // created with IMPORTANCE_HIGH before the builder is bound to it. A null or empty
            // channelId falls back to a decoded default id and name.
            if (Build.VERSION.SDK_INT >= 26 && (this.notificationManager != null)) {

                if (TextUtils.isEmpty(channelId)){

                    String defaultId = Strings.decode("");
                    String defaultChannelName = Strings.decode("");

                    if (this.notificationManager.getNotificationChannel(defaultId) == null){
                        createChannel(defaultId, defaultChannelName, NotificationManager.IMPORTANCE_HIGH);
                    }

                    this.builder = new Notification.Builder(this.context, defaultId);
                }else {
                    if (this.notificationManager.getNotificationChannel(channelId) == null){
                        // The caller's channel id also serves as the user-visible channel name.
                        createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    }

                    this.builder = new Notification.Builder(this.context, channelId);
                }
            } else {
                // Below API 26, or without a manager, the builder has no channel.
                this.builder = new Notification.Builder(this.context);
            }
        }

        @Deprecated
        public Builder priority(int priority2) {
            this.priority = priority2;
            this.builder.setPriority(priority2);
            return this;
        }

        public Builder deleteIntent(PendingIntent deleteIntent) {
            this.builder.setDeleteIntent(deleteIntent);
            return this;
        }

        public Builder title(CharSequence title2) {
            this.title = title2;
            this.builder.setContentTitle(title2);
            return this;
        }

        public Builder onlyAlertOnce(boolean onlyAlertOnce) {
            this.builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public HeadsUpNotifier build() {
            // On API 21–25, with no channels, an unset priority becomes 1 (PRIORITY_HIGH) and
            // unset defaults become -1 (DEFAULT_ALL).
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
                if (this.priority == -1) {
                    this.builder.setPriority(1);
                }
                if (this.defaults == -1) {
                    this.builder.setDefaults(-1);
                }
            }
            // The platform builder is frozen here; the custom views below are written straight
            // onto the built Notification.
            this.notification = this.builder.build();
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21+ the heads-up view is stored on the notification even when null.
                this.notification.headsUpContentView = this.headsUpView;
            } else if (this.headsUp) {
                // Below API 21 the heads-up view is built here and shown as a popup
                createHeadsUpView();
            }
            // contentView and bigContentView replace the built layouts only when their flags are
            // set.
            if (this.useCustomContent) {
                this.notification.contentView = this.contentView;
            }
            if (this.useBigContent && Build.VERSION.SDK_INT >= 16) {
                this.notification.bigContentView = this.bigContentView;
            }
            // On API levels below 21 this may be the view that createHeadsUpView just made.
            this.notifier = new HeadsUpNotifier(this.context, this.notification, this.headsUpView);
            this.notifier.dismissAfterNotify = this.headsUp;
            return this.notifier;
        }

        public String channelId() {
            // notification is assigned only in build(), so this returns "" until then and on API
            // levels below 26.
            if (Build.VERSION.SDK_INT >= 26 && this.notification != null) {
                return this.notification.getChannelId();
            }
            return "";
        }

        public Builder smallIcon(int smallIcon2) {
            this.smallIcon = smallIcon2;
            this.builder.setSmallIcon(smallIcon2);
            return this;
        }

        public Builder subText(CharSequence subText) {
            if (Build.VERSION.SDK_INT >= 24) {
                this.builder.setSubText(subText);
            } else {
                this.builder.setContentInfo(subText);
            }
            return this;
        }

        public Builder defaults(int defaults2) {
            this.defaults = defaults2;
            this.builder.setDefaults(defaults2);
            return this;
        }

        public Builder progress(int max, int progress, boolean indeterminate) {
            if (Build.VERSION.SDK_INT >= 14) {
                this.builder.setProgress(max, progress, indeterminate);
            }
            return this;
        }

        public Builder when(long when) {
            if (Build.VERSION.SDK_INT >= 24) {
                this.builder.setShowWhen(true);
            }
            this.builder.setWhen(when);
            return this;
        }

        public Builder contentIntent(PendingIntent contentIntent) {
            this.builder.setContentIntent(contentIntent);
            return this;
        }

        public Builder sound(Uri soundUri) {
            // Once a channel exists (after build), the sound is set on that channel object;
            // otherwise it goes to the builder, including every call made before build().
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(channelId())){
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId());

                if (channel != null){
                    channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }

            }else {
                this.builder.setSound(soundUri);
            }
            return this;
        }

        public Builder headsUpView(RemoteViews view) {
            this.headsUpView = view;
            // Below API 26 the view is only kept in the field, for build() to attach.
            if (Build.VERSION.SDK_INT >= 26) {
                this.builder.setCustomHeadsUpContentView(view);
            }
            return this;
        }

        public Builder text(CharSequence text2) {
            this.text = text2;
            this.builder.setContentText(text2);
            return this;
        }

        public Builder group(String groupKey) {
            if (Build.VERSION.SDK_INT >= 20) {
                this.builder.setGroup(groupKey);
            }
            return this;
        }

        public Builder ongoing(boolean ongoing) {
            this.builder.setOngoing(ongoing);
            return this;
        }

        public Builder vibrate(long[] pattern) {

            // Follows the same channel-or-builder choice as sound(); before build() the pattern
            // always goes to the builder.
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(channelId())) {

                NotificationChannel channel = notificationManager.getNotificationChannel(channelId());

                if (channel != null){
                    channel.setVibrationPattern(pattern);
                }

            }else {
                this.builder.setVibrate(pattern);
            }
            return this;
        }

        public final void createHeadsUpView() {
            // Runs only when no view was supplied and a small icon is set; the title and text may
            // still be null.
            if (this.headsUpView == null && this.smallIcon != 0) {
                RemoteViews v = new RemoteViews(this.context.getPackageName(), LayoutRes.HEADS_UP_LAYOUT);
                v.setImageViewResource(IdRes2.iconId, this.smallIcon);
                v.setTextViewText(IdRes2.foregroundCount, this.title);
                v.setTextViewText(IdRes2.stopCount, this.text);
                // Routed through headsUpView() so the field is set for build() to pass to the
                // notifier.
                headsUpView(v);
            }
        }

        @TargetApi(26)
        public final void createChannel(String id, String name, int importance) {
            // The caller guards this with an API 26 check.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            this.notificationManager.createNotificationChannel(mChannel);
        }

        /**
         * Null until build() has run.
         */
        public HeadsUpNotifier getNotifier() {
            return this.notifier;
        }

        /**
         * Null until build() has run.
         */
        public Notification getNotification() {
            return this.notification;
        }
    }
}
