package app.resources.ids;

/**
 * Resource id constants.
 */
public final class ViewIds {
    public static final int badgeId           = 2131100387;
    public static final int avatarId          = 2131099714;
    public static final int progressId        = 2131100381;
    public static final int contentId         = 2131100386;
    public static final int pagerId           = 2131100382;
    public static final int navId             = 2131100373;
    public static final int rootId            = 2131099716;
    public static final int menuId            = 2131099683;
    public static final int dividerId         = 2131100376;
    public static final int errorId           = 2131099734;
    public static final int headerId          = 2131099733;
    public static final int imageId           = 2131100368;
    public static final int toolbarId         = 2131100370;
    public static final int iconId            = 2131100385;
    public static final int labelId           = 2131100374;
    public static final int textId            = 2131100377;
    public static final int titleId           = 2131100375;
    public static final int tabBarId          = 2131100371;

    public static final int middleBandId = com.torvinor.jzcts.R.color.tool_gauge_middle;
}
