package app.ui.res;

public final class StyleIds {

    public static final int STYLE_01 = R.style.UwCommonDialog;
    public static final int STYLE_02 = R.style.UwActionSheetDialog;
}
