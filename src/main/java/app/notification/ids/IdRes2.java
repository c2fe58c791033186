/*
 * View id constants whose views createHeadsUpView fills with the icon, title and text.
 */
package app.notification.ids;

public final class IdRes2 {

    public static final int foregroundCount = 2131297813;
    public static final int iconId = 2131296620;
    public static final int stopCount = 2131297696;
}
