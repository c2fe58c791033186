package app.chart;

// View ids of the bar chart screens.
public final class ViewIds {
    public static final int backButton = com.torvinor.jzcts.R.id.tool_bar_back;
    public static final int barChart = com.torvinor.jzcts.R.id.tool_bar_chart;
}
