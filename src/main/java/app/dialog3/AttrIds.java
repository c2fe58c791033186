package app.dialog3;

public final class AttrIds {
    public static final int ANIMATION_ID = 2130771992;
}
