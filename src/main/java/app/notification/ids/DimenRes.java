package app.notification.ids;

public final class DimenRes {

    public static final int ICON_SIZE = 2131165273;
}
