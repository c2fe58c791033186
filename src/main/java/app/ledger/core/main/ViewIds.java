package app.ledger.core.main;

// View ids of the ledger's entry page.
public final class ViewIds {
    public static final int rv_channels = com.torvinor.jzcts.R.id.ledger_rv_channels;
    public static final int btn_key_1 = com.torvinor.jzcts.R.id.ledger_btn_key_1;
    public static final int btn_key_2 = com.torvinor.jzcts.R.id.ledger_btn_key_2;
    public static final int btn_key_3 = com.torvinor.jzcts.R.id.ledger_btn_key_3;
    public static final int btn_key_4 = com.torvinor.jzcts.R.id.ledger_btn_key_4;
    public static final int btn_key_5 = com.torvinor.jzcts.R.id.ledger_btn_key_5;
    public static final int btn_key_6 = com.torvinor.jzcts.R.id.ledger_btn_key_6;
    public static final int btn_key_7 = com.torvinor.jzcts.R.id.ledger_btn_key_7;
    public static final int btn_key_8 = com.torvinor.jzcts.R.id.ledger_btn_key_8;
    public static final int btn_key_9 = com.torvinor.jzcts.R.id.ledger_btn_key_9;
    public static final int btn_key_10 = com.torvinor.jzcts.R.id.ledger_btn_key_10;
    public static final int tv_date = com.torvinor.jzcts.R.id.ledger_tv_date;
    public static final int btn_dot = com.torvinor.jzcts.R.id.ledger_btn_dot;
    public static final int btn_clear = com.torvinor.jzcts.R.id.ledger_btn_clear;
    public static final int btn_submit = com.torvinor.jzcts.R.id.ledger_btn_submit;
    public static final int tv_input = com.torvinor.jzcts.R.id.ledger_tv_input;
}
