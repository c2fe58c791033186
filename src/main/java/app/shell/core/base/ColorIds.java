package app.shell.core.base;

// Tab text colours of the tool home.
public final class ColorIds {
    public static final int tabText = com.torvinor.jzcts.R.color.tool_tab_text;
    public static final int tabTextSelected = com.torvinor.jzcts.R.color.tool_tab_text_selected;
}
