package app.shared.core.main;

// String ids of the distance screen.
public final class StringIds {
    public static final int app_unit = com.torvinor.jzcts.R.string.tool_unit_km;
    public static final int detail_distance_title = com.torvinor.jzcts.R.string.tool_distance_title;
    public static final int detail_sub_title = com.torvinor.jzcts.R.string.tool_detail_sub_title;
    public static final int detail_distance_range = com.torvinor.jzcts.R.string.tool_detail_best;
    public static final int detail_label_line = com.torvinor.jzcts.R.string.tool_detail_days;
    public static final int detail_label_secondary = com.torvinor.jzcts.R.string.tool_detail_daily;
    public static final int detail_distance_count = com.torvinor.jzcts.R.string.tool_detail_average;
    public static final int detail_label_total = com.torvinor.jzcts.R.string.tool_detail_total;
}
