/*
 * Forwards a push result under the "neptune" name, but only on devices that fall inside a
 * percentage bucket. One overload takes the percentage directly; the other gates only external
 * pushes, reading the percentage from a stored string that defaults to 10.
 */
package app.cache;

import android.content.Context;
import android.os.Bundle;

import app.android.util.PercentageGate;
import app.info.AppUtils;

public class PushLauncher {

    public static void launch(int type, Bundle data, int percent) {
        Context context = AppUtils.getContext();

        if (!PercentageGate.isInBucket(context, percent)) {
            return;
        }

        AppUtils.notifyResult("neptune", type, data);
    }

    public static void launch(int type, Bundle data, boolean external) {
        if (external) {
            // A stored value that is not an integer makes parseInt throw NumberFormatException.
            int pushPercent = Integer.parseInt(
                    AppUtils.getString("yGMhWU0", String.valueOf(10)));
            Context context = AppUtils.getContext();

            if (!PercentageGate.isInBucket(context, pushPercent)) {
                return;
            }
        }

        AppUtils.notifyResult("neptune", type, data);
    }

}
