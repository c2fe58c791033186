package app.analytics;

import android.content.Context;
import android.util.TypedValue;

import u5d1u5dbu361u35fu5d0u5d1.u5e5u35fu5e6.u5d1u5dbu361u35fu5d0u5d1_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import app.bridge.Strings;
import app.ui.roundcorner.holder.AppContextHolder;

public final class AppUtils {
    public static final Context appContext = AppContextHolder.INSTANCE.getContext();

    // Converts density-independent pixels to pixels.
    public static final int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, appContext.getResources().getDisplayMetrics());
    }

    public static final int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, i, appContext.getResources().getDisplayMetrics());
    }

    public static final int parseIntOrZero(String str) {
        u5d0u5db_2.ךؠ(str, Strings.decode(""));
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static final float parseFloatOrZero(String str) {
        u5d0u5db_2.ךؠ(str, Strings.decode(""));
        try {
            return Float.parseFloat(str);
        } catch (Exception unused) {
            return 0.0f;
        }
    }

    public static final boolean hasText(String str) {
        return (str == null || u5d1u5dbu361u35fu5d0u5d1_2.כש͡שאؠ((CharSequence) str, (CharSequence) Strings.decode(""), false, 2, (Object) null)) ? false : true;
    }
}
