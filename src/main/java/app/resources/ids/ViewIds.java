/*
 * Gathers view, drawable and color resource ids as constants for the tab and task screens. The
 * first block holds fixed numbers. The rest read their values from the generated R class, so only
 * those follow changes to the resources.
 */
package app.resources.ids;

/**
 * Resource id constants.
 */
public final class ViewIds {
    /**
     * These literal values are compiled in as written and have to be updated by hand if the
     * resource table assigns different ids.
     */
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

    /**
     * Unlike the literal block, these refer to R fields, so renaming or removing a resource breaks
     * compilation here instead of leaving a stale number.
     */
    public static final int middleBandId = com.torvinor.jzcts.R.color.tool_gauge_middle;

    /**
     * Each of the three tabs has a plain icon and a selected icon, kept in pairs in that order.
     */
    public static final int tab1Icon = com.torvinor.jzcts.R.drawable.tool_tab1_icon;
    public static final int tab1IconSelected = com.torvinor.jzcts.R.drawable.tool_tab1_icon_selected;
    public static final int tab2Icon = com.torvinor.jzcts.R.drawable.tool_tab2_icon;
    public static final int tab2IconSelected = com.torvinor.jzcts.R.drawable.tool_tab2_icon_selected;
    public static final int tab3Icon = com.torvinor.jzcts.R.drawable.tool_tab3_icon;
    public static final int tab3IconSelected = com.torvinor.jzcts.R.drawable.tool_tab3_icon_selected;
    public static final int commonIcon = com.torvinor.jzcts.R.drawable.tool_common_icon;
    public static final int commonBg = com.torvinor.jzcts.R.drawable.tool_common_bg;
    /**
     * Sets 1 to 8 each have four drawables in a fixed order: task icon, task background, reward
     * icon, reward background. Adding a ninth set means adding all four.
     */
    public static final int taskIcon1 = com.torvinor.jzcts.R.drawable.tool_task_icon_1;
    public static final int taskBg1 = com.torvinor.jzcts.R.drawable.tool_task_bg_1;
    public static final int rewardIcon1 = com.torvinor.jzcts.R.drawable.tool_reward_icon_1;
    public static final int rewardBg1 = com.torvinor.jzcts.R.drawable.tool_reward_bg_1;
    public static final int taskIcon2 = com.torvinor.jzcts.R.drawable.tool_task_icon_2;
    public static final int taskBg2 = com.torvinor.jzcts.R.drawable.tool_task_bg_2;
    public static final int rewardIcon2 = com.torvinor.jzcts.R.drawable.tool_reward_icon_2;
    public static final int rewardBg2 = com.torvinor.jzcts.R.drawable.tool_reward_bg_2;
    public static final int taskIcon3 = com.torvinor.jzcts.R.drawable.tool_task_icon_3;
    public static final int taskBg3 = com.torvinor.jzcts.R.drawable.tool_task_bg_3;
    public static final int rewardIcon3 = com.torvinor.jzcts.R.drawable.tool_reward_icon_3;
    public static final int rewardBg3 = com.torvinor.jzcts.R.drawable.tool_reward_bg_3;
    public static final int taskIcon4 = com.torvinor.jzcts.R.drawable.tool_task_icon_4;
    public static final int taskBg4 = com.torvinor.jzcts.R.drawable.tool_task_bg_4;
    public static final int rewardIcon4 = com.torvinor.jzcts.R.drawable.tool_reward_icon_4;
    public static final int rewardBg4 = com.torvinor.jzcts.R.drawable.tool_reward_bg_4;
    public static final int taskIcon5 = com.torvinor.jzcts.R.drawable.tool_task_icon_5;
    public static final int taskBg5 = com.torvinor.jzcts.R.drawable.tool_task_bg_5;
    public static final int rewardIcon5 = com.torvinor.jzcts.R.drawable.tool_reward_icon_5;
    public static final int rewardBg5 = com.torvinor.jzcts.R.drawable.tool_reward_bg_5;
    public static final int taskIcon6 = com.torvinor.jzcts.R.drawable.tool_task_icon_6;
    public static final int taskBg6 = com.torvinor.jzcts.R.drawable.tool_task_bg_6;
    public static final int rewardIcon6 = com.torvinor.jzcts.R.drawable.tool_reward_icon_6;
    public static final int rewardBg6 = com.torvinor.jzcts.R.drawable.tool_reward_bg_6;
    public static final int taskIcon7 = com.torvinor.jzcts.R.drawable.tool_task_icon_7;
    public static final int taskBg7 = com.torvinor.jzcts.R.drawable.tool_task_bg_7;
    public static final int rewardIcon7 = com.torvinor.jzcts.R.drawable.tool_reward_icon_7;
    public static final int rewardBg7 = com.torvinor.jzcts.R.drawable.tool_reward_bg_7;
    public static final int taskIcon8 = com.torvinor.jzcts.R.drawable.tool_task_icon_8;
    public static final int taskBg8 = com.torvinor.jzcts.R.drawable.tool_task_bg_8;
    public static final int rewardIcon8 = com.torvinor.jzcts.R.drawable.tool_reward_icon_8;
    public static final int rewardBg8 = com.torvinor.jzcts.R.drawable.tool_reward_bg_8;

    /**
     * Text colors for tab labels, one for the unselected state and one for the selected state,
     * alongside the icon pairs above.
     */
    public static final int inactiveColorId = com.torvinor.jzcts.R.color.tool_tab_text;
    public static final int activeColorId = com.torvinor.jzcts.R.color.tool_tab_text_selected;
}
