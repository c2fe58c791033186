package app.splash;

public final class StringIds {

    public static final int stringAppName = R.string.string_app_name;
    public static final int stringTitle = R.string.string_title;
    public static final int stringOk = R.string.string_ok;
    public static final int stringCancel = R.string.string_cancel;
}
