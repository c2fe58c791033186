/*
 * Collects layout and array resource ids as constants; one is a fixed number and the others are
 * read from the generated R class.
 */
package app.resources.ids;

/**
 * Resource id constant.
 */
public final class LayoutIds {
    public static final int layout = 2130903040;

    public static final int KCAL_VALUES = com.torvinor.jzcts.R.array.tool_week_days;

    public static final int fragmentLayout = com.torvinor.jzcts.R.layout.tool_fragment_calendar_week;
    public static final int dayItemLayout = com.torvinor.jzcts.R.layout.tool_item_calendar_day;
}
