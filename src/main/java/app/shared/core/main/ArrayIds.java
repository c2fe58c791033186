package app.shared.core.main;

// Array ids of the distance screen.
public final class ArrayIds {
    public static final int distance_units = com.torvinor.jzcts.R.array.tool_week_days;
}
