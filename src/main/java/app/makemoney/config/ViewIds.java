package app.makemoney.config;

/**
 * View resource ids.
 */
public final class ViewIds {
    public static final int id7f09011e = 2131296542;
    public static final int id7f090188 = 2131296648;
    public static final int id7f09004c = 2131296332;
    public static final int id7f09019b = 2131296667;
    public static final int id7f090190 = 2131296656;
    public static final int id7f0901ab = 2131296683;
    public static final int id7f090608 = 2131297800;
    public static final int id7f090614 = 2131297812;
}
