package app.resources.ids;

// String ids of the tab host.
public final class StringIds {
    public static final int backPressedHint = com.torvinor.jzcts.R.string.tool_back_hint;
}
