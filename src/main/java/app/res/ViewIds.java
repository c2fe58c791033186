/*
 * Copies view ids from R into int constants, so other code can refer to all of them through this
 * one class.
 */
package app.res;

public final class ViewIds {
    // the lucky draw's header items
    public static final int thirdItemId = R.id.roller_third;
    public static final int fourthItemViewId = R.id.roller_fourth;
    public static final int fifthItemId = R.id.roller_fifth;
    public static final int sixthItemId = R.id.roller_sixth;
    public static final int textViewId = R.id.roller_item_text;

    /**
     * Each id from here on maps directly to the R id of the same base name and is not grouped with
     * the header items above.
     */
    public static final int titleId = R.id.title;

    public static final int subtitleId = R.id.subtitle;

    public static final int logoId = R.id.logo;

    public static final int imageId = R.id.image;

    public static final int iconId = R.id.icon;

    public static final int toolbarId = R.id.toolbar;

    public static final int labelId = R.id.label;

    public static final int rootId = R.id.root;

    public static final int contentId = R.id.content;

    public static final int menuItemId = R.id.menu_item;

    public static final int buttonId = R.id.button;

    public static final int emptyId = R.id.empty;

    // the loading dialog's text
    public static final int message = R.id.message;
}
