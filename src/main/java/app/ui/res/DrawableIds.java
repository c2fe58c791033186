/*
 * Keeps drawable and layout resource IDs from the generated R class as int constants, so callers
 * refer to them by these names and not through R directly.
 */
package app.ui.res;

public final class DrawableIds {

    /**
     * The numbered constants cover failure, dialog, error-tip, loading, empty-data and red-dot
     * backgrounds, plus an indeterminate progress drawable.
     */
    public static final int DRAWABLE_01 = R.drawable.uw_bg_default_failure;
    public static final int DRAWABLE_02 = R.drawable.uw_bg_dialog_action_sheet_dark;
    public static final int DRAWABLE_03 = R.drawable.uw_bg_dialog_common_dark;
    public static final int DRAWABLE_04 = R.drawable.uw_bg_bottom_error_tips;
    public static final int DRAWABLE_05 = R.drawable.uw_bg_loading;
    public static final int DRAWABLE_06 = R.drawable.uw_bg_loading_failure;
    public static final int DRAWABLE_07 = R.drawable.uw_bg_nodata_default;
    public static final int DRAWABLE_08 = R.drawable.uw_bg_red_dot;
    public static final int DRAWABLE_09 = R.drawable.uw_loading_progress_indeterminate;
    public static final int DRAWABLE_10 = R.drawable.uw_tv_background_rect_corner_red;

    /**
     * Despite the class name, these three are R.layout IDs, not drawables, so they must be used
     * where a layout is expected.
     */
    public static final int itemLayout = R.layout.item_wallet_tier;
    public static final int shakeLayout = R.layout.wallet_shake_tip;
    public static final int TIP_LAYOUT = R.layout.notify_tip_dialog;
}
