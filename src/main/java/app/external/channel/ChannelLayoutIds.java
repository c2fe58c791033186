/*
 * Declares eight numbered integer constants with no named aliases; the values are not in
 * declaration order, so ITEM_3 holds the smallest.
 */
package app.external.channel;

public final class ChannelLayoutIds {
    public static final int ITEM_1 = 2131231111;
    public static final int ITEM_2 = 2131231112;
    public static final int ITEM_3 = 2131231110;
    public static final int ITEM_4 = 2131231114;
    public static final int ITEM_5 = 2131231113;
    public static final int ITEM_6 = 2131231115;
    public static final int ITEM_7 = 2131231118;
    public static final int ITEM_8 = 2131231119;
}
