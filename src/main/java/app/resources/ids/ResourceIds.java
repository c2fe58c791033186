/*
 * Collects layout, view id and color resource integers from the generated R class into static
 * constants, so callers can use these names in place of R fields. There is no logic and no state
 * beyond the constants. The groups cover the check-in dialogs, the loading overlay, the web and
 * sports activities, tool screens and dialogs, ledger list items and the calendar screen.
 */
package app.resources.ids;

public final class ResourceIds {
    // the earn home's check-in dialogs
    public static final int layoutCountdown = com.torvinor.jzcts.R.layout.home_checkin_sport;
    public static final int layoutCountdownAlt = com.torvinor.jzcts.R.layout.home_checkin_water;
    public static final int countdownLayout = com.torvinor.jzcts.R.layout.home_checkin_eat;
    public static final int promptLayout = com.torvinor.jzcts.R.layout.home_checkin_sleep;
    // the overlay that covers a page while it loads
    public static final int overlayLayout = com.torvinor.jzcts.R.layout.view_overlay;

    /**
     * Plain integer literals rather than references to R, so these values stay exactly as written
     * here whatever the R class holds.
     */
    public static final int resId05 = 2131493219;
    public static final int resId33 = 2131493231;
    public static final int resId16 = 2131493203;
    public static final int resId11 = 2131493215;
    public static final int resId20 = 2131493218;
    public static final int resId03 = 2131493236;
    public static final int resId31 = 2131493240;
    public static final int resId10 = 2131493216;
    public static final int resId35 = 2131493237;
    public static final int resId18 = 2131493210;
    public static final int resId34 = 2131493220;
    public static final int resId06 = 2131493242;
    public static final int resId04 = 2131493232;
    public static final int resId21 = 2131493235;
    public static final int resId27 = 2131493222;
    public static final int resId25 = 2131493204;
    public static final int resId30 = 2131493202;
    public static final int resId38 = 2131493213;
    public static final int resId29 = 2131493241;
    public static final int resId13 = 2131493224;
    public static final int resId01 = 2131493206;
    public static final int resId12 = 2131493221;
    public static final int resId36 = 2131493205;
    public static final int resId02 = 2131493233;
    public static final int resId17 = 2131493207;
    public static final int resId37 = 2131493230;
    public static final int resId23 = 2131493229;
    public static final int resId39 = 2131493228;
    public static final int resId28 = 2131493208;
    public static final int resId19 = 2131493225;
    public static final int resId24 = 2131493217;
    public static final int resId26 = 2131493211;
    public static final int resId14 = 2131493214;
    public static final int resId22 = 2131493223;
    public static final int resId07 = 2131493212;
    public static final int resId32 = 2131493243;
    public static final int resId15 = 2131493209;
    public static final int resId08 = 2131493244;
    public static final int resId09 = 2131493227;

    /**
     * Layout of the web activity, distinct from the tool_web ids further down, which are views
     * inside a layout.
     */
    public static final int activityWeb = com.torvinor.jzcts.R.layout.activity_web;

    public static final int activitySports = com.torvinor.jzcts.R.layout.activity_sports;

    /**
     * activity_layout points at the tool gender activity layout.
     */
    public static final int fragmentTabSwitch = com.torvinor.jzcts.R.layout.tool_fragment_tab_switch;
    public static final int fragmentAdjust = com.torvinor.jzcts.R.layout.tool_fragment_adjust;
    public static final int activity_layout = com.torvinor.jzcts.R.layout.tool_activity_gender;

    /**
     * layoutRes is the tool settings fragment layout, and activity_mine is the tool mine activity
     * layout.
     */
    public static final int layoutRes = com.torvinor.jzcts.R.layout.tool_fragment_settings;
    public static final int activity_mine = com.torvinor.jzcts.R.layout.tool_activity_mine;

    /**
     * LAYOUT_MAIN is the permission activity layout, and LAYOUT_LABEL_ITEM is the layout of a
     * single permission item.
     */
    public static final int LAYOUT_MAIN = com.torvinor.jzcts.R.layout.tool_activity_permission;
    public static final int LAYOUT_LABEL_ITEM = com.torvinor.jzcts.R.layout.tool_item_permission;

    /**
     * mainLayout points at the tool home_wp activity layout.
     */
    public static final int mainLayout = com.torvinor.jzcts.R.layout.tool_activity_home_wp;

    /**
     * These two are view ids (R.id), not layouts, for a channel's icon and title. They belong with
     * findViewById on an inflated view, not with inflate.
     */
    public static final int resIdIcon = com.torvinor.jzcts.R.id.tool_channel_icon;
    public static final int resIdTitle = com.torvinor.jzcts.R.id.tool_channel_title;

    /**
     * Layout of the tool health activity.
     */
    public static final int layoutHealth = com.torvinor.jzcts.R.layout.tool_activity_health;

    /**
     * dateDialogLayout and inputDialogLayout below are whole dialog layouts; fragment_page_item is
     * the page item fragment layout.
     */
    public static final int dateDialogLayout = com.torvinor.jzcts.R.layout.tool_dialog_date;
    public static final int fragment_page_item = com.torvinor.jzcts.R.layout.tool_fragment_page_item;

    public static final int inputDialogLayout = com.torvinor.jzcts.R.layout.tool_dialog_input;

    /**
     * empty_hash holds the tool simple activity layout.
     */
    public static final int empty_hash = com.torvinor.jzcts.R.layout.tool_activity_simple;

    public static final int LAYOUT_PICKER = com.torvinor.jzcts.R.layout.tool_fragment_picker;

    /**
     * layoutPageList is the page list fragment layout. layoutForType1, 2 and 3 are the ledger
     * summary, balance and entry item layouts, in that order.
     */
    public static final int layoutPageList = com.torvinor.jzcts.R.layout.tool_fragment_page_list;
    public static final int layoutForType1 = com.torvinor.jzcts.R.layout.tool_item_ledger_summary;
    public static final int layoutForType2 = com.torvinor.jzcts.R.layout.tool_item_ledger_balance;
    public static final int layoutForType3 = com.torvinor.jzcts.R.layout.tool_item_ledger_entry;
    /**
     * WEB_VIEW and OVERLAY_VIEW are view ids for the web view and its overlay. They are separate
     * from overlayLayout above, which is a whole layout.
     */
    public static final int WEB_VIEW = com.torvinor.jzcts.R.id.tool_web_view;
    public static final int OVERLAY_VIEW = com.torvinor.jzcts.R.id.tool_web_overlay;

    /**
     * activityCalendar is a layout, and the next four are view ids for the grid, a day's text, the
     * today marker and the pager. The last four are color resource ids, not ARGB values, so they
     * must be resolved with a Context, for example ContextCompat.getColor, before use.
     */
    public static final int activityCalendar = com.torvinor.jzcts.R.layout.tool_activity_calendar;
    public static final int gridView = com.torvinor.jzcts.R.id.tool_calendar_grid;
    public static final int dayText = com.torvinor.jzcts.R.id.tool_calendar_day;
    public static final int indicatorView = com.torvinor.jzcts.R.id.tool_calendar_today;
    public static final int calendarPager = com.torvinor.jzcts.R.id.tool_calendar_pager;
    public static final int calendarSelectedColor = com.torvinor.jzcts.R.color.tool_calendar_selected;
    public static final int calendarPastTextColor = com.torvinor.jzcts.R.color.tool_calendar_past_text;
    public static final int calendarSelectedTextColor = com.torvinor.jzcts.R.color.tool_calendar_selected_text;
    public static final int calendarDayTextColor = com.torvinor.jzcts.R.color.tool_calendar_day_text;
}
