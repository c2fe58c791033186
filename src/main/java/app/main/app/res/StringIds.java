package app.main.app.res;

// String ids of the web screen.
public final class StringIds {
    public static final int dialogTitle = com.torvinor.jzcts.R.string.web_dialog_title;
}
