// Stand-in for Booster's toast instrument (com.didiglobal.booster:booster-android-instrument-toast,
// not served): shows the toast, as Booster's does after mending the toast's handler.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public final class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}
