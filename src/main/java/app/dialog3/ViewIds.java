package app.dialog3;

public final class ViewIds {
    public static final int LOADING_IMAGE = 2131296658;
    public static final int MESSAGE = 2131297762;
    public static final int PROGRESS_BAR = 2131297431;
    public static final int VIEW_10 = 2131296331;
    public static final int VIEW_11 = 2131296537;
    public static final int VIEW_13 = 2131296430;
    public static final int VIEW_14 = 2131297673;
    public static final int VIEW_15 = 2131296429;
    public static final int VIEW_16 = 2131296431;
    public static final int VIEW_17 = 2131297822;
    public static final int VIEW_18 = 2131297812;
    public static final int VIEW_19 = 2131297784;
    public static final int VIEW_2 = 2131296383;
    public static final int VIEW_20 = 2131296432;
    public static final int VIEW_21 = 2131297775;
    public static final int VIEW_23 = 2131296436;
    public static final int VIEW_24 = 2131296539;
    public static final int VIEW_25 = 2131297684;
    public static final int VIEW_26 = 2131296437;
    public static final int VIEW_27 = 2131296434;
    public static final int VIEW_28 = 2131297783;
    public static final int VIEW_3 = 2131296543;
    public static final int VIEW_4 = 2131297255;
    public static final int VIEW_5 = 2131296656;
    public static final int VIEW_6 = 2131296435;
    public static final int VIEW_7 = 2131297446;
    public static final int VIEW_8 = 2131297679;
    public static final int VIEW_9 = 2131296428;
}
