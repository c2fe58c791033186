package app.client.app.core;

// View ids of the permission list.
public final class ViewIds {
    public static final int BACK_BUTTON = com.torvinor.jzcts.R.id.permission_back;
    public static final int LIST = com.torvinor.jzcts.R.id.permission_list;
    public static final int TITLE = com.torvinor.jzcts.R.id.permission_title;
    public static final int SUBTITLE = com.torvinor.jzcts.R.id.permission_subtitle;
}
