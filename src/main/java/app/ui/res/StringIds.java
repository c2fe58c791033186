/*
 * Keeps string resource IDs from the generated R class as int constants: check-in labels, payment
 * tips, bet record and time texts, then wallet formats, labels and error messages.
 */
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
    /**
     * This is an R.string ID; AttrIds has an R.attr ID under the same resource name, and the two
     * are not interchangeable.
     */
    public static final int STRING_11 = R.string.uw_dialog_btn_cancel_text;
    public static final int STRING_12 = R.string.open_slot_fct_bg_tips;
    public static final int STRING_13 = R.string.check_in_e_sport;

    /**
     * These format strings are meant to be filled with arguments when they are resolved, not shown
     * as they are.
     */
    public static final int BALANCE_FORMAT = R.string.wallet_balance_format;
    public static final int MONEY_FORMAT = R.string.wallet_money_format;
    public static final int AMOUNT_FORMAT = R.string.wallet_amount_format;
    public static final int percent_format = R.string.wallet_percent_format;
    public static final int label_checked = R.string.wallet_label_checked;
    public static final int label_unchecked = R.string.wallet_label_unchecked;
    public static final int NO_COIN = R.string.wallet_no_coin;
    /**
     * MSG_ texts are error messages and TOAST_ texts are short notices, each kept as its own
     * resource.
     */
    public static final int MSG_REQUEST_FAILED = R.string.wallet_msg_request_failed;
    public static final int MSG_TASK_FAILED = R.string.wallet_msg_task_failed;
    public static final int MSG_UNKNOWN_ERROR = R.string.wallet_msg_unknown_error;
    public static final int TOAST_REQUEST_FAILED = R.string.wallet_toast_request_failed;
    public static final int TOAST_SIGN_REJECTED = R.string.wallet_toast_sign_rejected;
    public static final int TOAST_BIND_UNAVAILABLE = R.string.wallet_toast_bind_unavailable;
    public static final int infoFormat = R.string.wallet_info_format;
}
