package app.makemoney.config;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    public static final int layout7f0c001d = 2131492893;
    public static final int layout7f0c001e = 2131492894;
    public static final int layout7f0c001c = 2131492892;
    public static final int layout7f0c001f = 2131492895;
}
