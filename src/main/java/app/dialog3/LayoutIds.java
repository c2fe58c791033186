package app.dialog3;

public final class LayoutIds {
    public static final int LAYOUT_1 = 2131492898;
    public static final int LAYOUT_2 = 2131492899;
    public static final int LAYOUT_3 = 2131492897;
    public static final int LAYOUT_4 = 2131492901;
    public static final int LAYOUT_5 = 2131492900;
    public static final int LAYOUT_7 = 2131493165;
    public static final int LAYOUT_8 = 2131493166;
    public static final int LOADING_LAYOUT = 2131492902;
}
