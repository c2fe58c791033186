package app.coin.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import app.cache.login.ErrorHandler;

import app.coin.main.bridge.StringDecoder;

public final class RouteLauncher implements ErrorHandler {
    @Override
    @SuppressLint({"WrongConstant"})
    public void onError(Context context, int i, String str) {
        u5d0u5db_2.ךؠ(context, StringDecoder.decode("L1gGBylPHA=="));
        u5d0u5db_2.ךؠ(str, StringDecoder.decode("IUQP"));
    }
}
