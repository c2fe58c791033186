/*
 * Holds view ids that the phrase adapter looks up in each item view: avatar, nickname, title and
 * two groups of four blank slots.
 */
package app.feature.phrase;

public final class ViewIds {
    /**
     * Each A and B slot id is paired with a question position 0 to 3 in the adapter's convert;
     * read that call, not the name suffix, to see which position a slot shows.
     */
    public static final int blankSlotA0 = 2131297833;
    public static final int blankSlotA1 = 2131297835;
    public static final int blankSlotA2 = 2131297834;
    public static final int blankSlotA3 = 2131297836;
    public static final int avatarView = 2131296661;
    public static final int nicknameView = 2131297743;
    /**
     * A layout that lacks the B ids simply gets null for them, which the binder skips.
     */
    public static final int blankSlotB0 = 2131296689;
    public static final int blankSlotB1 = 2131296686;
    public static final int blankSlotB2 = 2131296687;
    public static final int blankSlotB3 = 2131296690;
    public static final int titleView = 2131297697;

    public static final int viewIdUnused0 = 2131296538;
    public static final int viewIdUnused1 = 2131297658;
    public static final int viewIdUnused2 = 2131297812;
    public static final int viewIdUnused3 = 2131296540;
    public static final int viewIdUnused4 = 2131296537;
    public static final int viewIdUnused5 = 2131297490;
    public static final int viewIdUnused6 = 2131296649;
    public static final int viewIdUnused7 = 2131296541;
    public static final int viewIdUnused9 = 2131296650;
    public static final int viewIdUnused10 = 2131297657;
}
