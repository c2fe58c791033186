package app.core.base.channel;

// Layout ids of the ledger's category grid.
public final class LayoutIds {
    public static final int layoutChannelItem = com.torvinor.jzcts.R.layout.tool_item_channel;
}
