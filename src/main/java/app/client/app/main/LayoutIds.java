package app.client.app.main;

public final class LayoutIds {
    public static final int countdownDialog = com.torvinor.jzcts.R.layout.coin_dialog_countdown_wait;
}
