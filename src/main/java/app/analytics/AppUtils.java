/*
 * Small helpers for dp conversion and lenient parsing; the conversions read display metrics from
 * one application Context captured when the class loads.
 */
package app.analytics;

import android.content.Context;
import android.util.TypedValue;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;
import app.ui.roundcorner.holder.AppContextHolder;

public final class AppUtils {
    public static final Context appContext = AppContextHolder.INSTANCE.getContext();

    // Converts density-independent pixels to pixels.
    public static final int dpToPx(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the int cast truncates, so 1.5 dp at density 1.5
        // gives 2.25 and returns 2.
        return (int) TypedValue.applyDimension(1, f, appContext.getResources().getDisplayMetrics());
    }

    public static final int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, i, appContext.getResources().getDisplayMetrics());
    }

    public static final int parseIntOrZero(String str) {
        Intrinsics.checkNotNullParameter(str, Strings.decode(""));
        try {
            // Any exception yields 0, so "12a", "" and " 5" (Integer.parseInt does not trim) all
            // return 0.
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static final float parseFloatOrZero(String str) {
        Intrinsics.checkNotNullParameter(str, Strings.decode(""));
        try {
            return Float.parseFloat(str);
        } catch (Exception unused) {
            return 0.0f;
        }
    }

    public static final boolean hasText(String str) {
        // False for null or when str contains the decoded substring, matched case-sensitively;
        // true otherwise.
        return (str == null || StringsKt.contains((CharSequence) str, (CharSequence) Strings.decode(""), false)) ? false : true;
    }
}
