package app.shared.core.main;

// Layout ids of the target manager screen.
public final class LayoutIds {
    public static final int activity_target_manager = com.torvinor.jzcts.R.layout.tool_activity_target_manager;
}
