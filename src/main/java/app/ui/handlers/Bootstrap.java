/*
 * Wires up the UI handlers once at startup: init creates the shared ItemLoader, gives a new
 * ItemHandler a SimpleHandler, passes that ItemHandler to the loader, then initialises
 * TaskCoinHelper.
 */
package app.ui.handlers;

import app.external.channel.task.coin.TaskCoinHelper;

import app.ui.handlers.callback.Callback2;

public final class Bootstrap {

    public static final Bootstrap INSTANCE = new Bootstrap();

    /**
     * Null until init runs, then holds the ItemLoader that init created.
     */
    public static ItemLoader loader;

    public final void init() {
        ItemLoader itemLoader = new ItemLoader();
        loader = itemLoader;
        ItemHandler itemHandler = new ItemHandler();
        Callback2 simpleHandler = new SimpleHandler();
        itemHandler.handle(simpleHandler);
        ItemLoader itemLoader2 = loader;
        if (itemLoader2 != null) {
            itemLoader2.handle(itemHandler);
        }
        TaskCoinHelper.INSTANCE.init();
    }
}
