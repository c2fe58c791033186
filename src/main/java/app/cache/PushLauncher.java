package app.cache;

import android.content.Context;
import android.os.Bundle;

import app.android.util.PercentageGate;
import app.info.AppUtils;

public class PushLauncher {

    public static void launch(int type, Bundle data, int percent) {
        Context context = AppUtils.getContext();

        if (!PercentageGate.allow(context, percent)) {
            return;
        }

        AppUtils.dispatch("neptune", type, data);
    }

    /**
     * Only external launches pass the percentage gate; others always dispatch.
     */
    public static void launch(int type, Bundle data, boolean external) {
        if (external) {
            // A non-numeric config value throws NumberFormatException here; the default is 10
            // percent.
            int pushPercent = Integer.parseInt(
                    AppUtils.getConfig("yGMhWU0", String.valueOf(10)));
            Context context = AppUtils.getContext();

            if (!PercentageGate.allow(context, pushPercent)) {
                return;
            }
        }

        AppUtils.dispatch("neptune", type, data);
    }

}
