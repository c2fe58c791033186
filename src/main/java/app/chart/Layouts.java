package app.chart;

// Layout ids of the bar chart screens.
public final class Layouts {
    public static final int activityBarChart = com.torvinor.jzcts.R.layout.tool_activity_bar_chart;
}
