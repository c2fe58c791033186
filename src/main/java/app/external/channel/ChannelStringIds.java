package app.external.channel;

public final class ChannelStringIds {
    public static final int STRING_ID = 2131099785;
    public static final int highlight = STRING_ID;
}
