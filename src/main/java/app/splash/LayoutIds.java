/*
 * Constant aliases for three layout resource ids in the generated R class.
 */
package app.splash;

public final class LayoutIds {

    public static final int layoutDialog = R.layout.layout_dialog;
    public static final int layoutMain = R.layout.layout_main;
    public static final int layoutList = R.layout.layout_list;
}
