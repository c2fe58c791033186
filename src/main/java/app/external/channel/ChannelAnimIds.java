/*
 * Holds integer constants, plus three named aliases that point at them, so callers can refer to
 * the dialog values by purpose.
 */
package app.external.channel;

public final class ChannelAnimIds {
    public static final int ANIM_1 = 2131492923;
    public static final int ANIM_2 = 2131492924;
    public static final int ANIM_3 = 2131492922;
    public static final int action_dialog = ANIM_3;
    public static final int cooldown_dialog = ANIM_1;
    public static final int notice_dialog = ANIM_2;
}
