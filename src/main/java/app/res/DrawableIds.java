package app.res;

public final class DrawableIds {
    public static final int iconDrawableId = 2131231587;

    public static final int placeholderDrawableId = 2131231586;
}
