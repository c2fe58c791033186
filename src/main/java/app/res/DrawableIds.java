package app.res;

public final class DrawableIds {
    // an item of the lucky draw out of focus
    public static final int iconDrawableAlt = R.drawable.home_roller_idle;

    public static final int iconDrawableId = 2131231587;

    public static final int placeholderDrawableId = 2131231586;
}
