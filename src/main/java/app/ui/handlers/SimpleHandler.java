/*
 * A Callback2 with no methods; building it decodes one string.
 */
package app.ui.handlers;

import app.bridge.Strings;

import app.ui.handlers.callback.Callback2;

public final class SimpleHandler implements Callback2{
    {
        {

            Strings.decode("");
        }
    }
}
