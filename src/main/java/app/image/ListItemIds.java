package app.image;

import com.torvinor.jzcts.R;

/** Layouts of the install notifications (collapsed and expanded) and the install progress dialog. */
public final class ListItemIds {
    public static final int itemSubtitle = R.layout.notify_install_item;
    public static final int itemBig = R.layout.notify_install_item_big;
    public static final int itemTitle = R.layout.notify_install_progress_dialog;
}
