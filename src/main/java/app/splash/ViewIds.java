/*
 * Constant aliases for view ids in the generated R class, one public static final int per id,
 * under camel-case names.
 */
package app.splash;

public final class ViewIds {

    public static final int viewBack = R.id.viewBack;
    public static final int viewMain = R.id.viewMain;
    public static final int viewList = R.id.viewList;
    public static final int viewBanner = R.id.viewBanner;
    public static final int viewSearch = R.id.viewSearch;
    public static final int viewIcon = R.id.viewIcon;
    public static final int viewFooter = R.id.viewFooter;
    public static final int viewTab = R.id.viewTab;
}
