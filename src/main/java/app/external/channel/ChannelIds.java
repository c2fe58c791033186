/*
 * Declares ten numbered integer constants and four named aliases that reuse some of them; ITEM_5
 * through ITEM_10 have no alias here.
 */
package app.external.channel;

public final class ChannelIds {
    public static final int ITEM_1 = 2131296428;
    public static final int ITEM_2 = 2131297242;
    public static final int ITEM_3 = 2131296430;
    public static final int ITEM_4 = 2131296387;
    public static final int ITEM_5 = 2131296432;
    public static final int ITEM_6 = 2131296431;
    public static final int ITEM_7 = 2131296435;
    public static final int ITEM_8 = 2131296437;
    public static final int ITEM_9 = 2131297702;
    public static final int ITEM_10 = 2131296613;
    /**
     * Each alias is assigned from a numbered constant, so changing an ITEM value changes its alias
     * as well.
     */
    public static final int action_layout = ITEM_4;
    public static final int close_image = ITEM_1;
    public static final int confirm_text = ITEM_3;
    public static final int title_text = ITEM_2;
}
