/*
 * Holds the layout that createHeadsUpView inflates into RemoteViews.
 */
package app.notification.ids;

public final class LayoutRes {

    public static final int HEADS_UP_LAYOUT = 2131493142;
}
