package app.ui.handlers;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import app.bridge.Strings;

import app.ui.handlers.callback.Callback2;

public final class ItemHandler implements Callback2{
    {
         {
           Strings.decode("");
        }
    }
    public void handle(Callback2 handler) {
        u5d0u5db_2.ךؠ(handler, Strings.decode(""));
    }}
