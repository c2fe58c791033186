/*
 * Holds two integer dimension constants; popupShadowSize is read from another package's generated
 * R class.
 */
package app.notification.ids;

public final class DimenRes {

    public static final int ICON_SIZE = 2131165273;

    public static final int popupShadowSize = com.torvinor.jzcts.R.dimen.popup_shadow_size;
}
