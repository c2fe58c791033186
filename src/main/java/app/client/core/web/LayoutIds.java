package app.client.core.web;

/** Layouts of the web page fragment. */
public final class LayoutIds {
    public static final int LAYOUT_WEB_FRAGMENT = com.torvinor.jzcts.R.layout.tool_fragment_web;
}
