/*
 * A Callback2 whose instance initializer decodes two strings, and whose handle only checks its
 * argument, throwing if the handler is null.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

import app.ui.handlers.callback.Callback2;

public final class ItemLoader implements Callback2{
    {
        {

            Strings.decode("");
            Strings.decode("");
        }
    }

    public void handle(Callback2 handler) {
        Intrinsics.checkNotNullParameter(handler, Strings.decode(""));
    }
}
