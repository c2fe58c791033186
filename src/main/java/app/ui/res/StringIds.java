package app.ui.res;

public final class StringIds {

    public static final int STRING_01 = R.string.check_in_now;
    public static final int STRING_02 = R.string.open_slot_zfqry_tips;
    public static final int STRING_03 = R.string.check_in_game;
    public static final int STRING_04 = R.string.bet_recod;
    public static final int STRING_05 = R.string.time_no_in_time;
    public static final int STRING_06 = R.string.check_in_promotion;
    public static final int STRING_07 = R.string.check_in_free;
    public static final int STRING_08 = R.string.check_in_slot;
    public static final int STRING_09 = R.string.check_in_sport;
    public static final int STRING_10 = R.string.open_usdt_zfqry_tips;
    public static final int STRING_11 = R.string.uw_dialog_btn_cancel_text;
    public static final int STRING_12 = R.string.open_slot_fct_bg_tips;
    public static final int STRING_13 = R.string.check_in_e_sport;
}
