package app.external.channel;

public final class ChannelAnimIds {
    public static final int ANIM_1 = 2131492923;
    public static final int ANIM_2 = 2131492924;
    public static final int ANIM_3 = 2131492922;
}
