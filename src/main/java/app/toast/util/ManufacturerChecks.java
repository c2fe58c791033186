/*
 * Tests the device manufacturer against fixed names resolved through Strings.decode. Each check
 * lowercases Build.MANUFACTURER and compares it with decoded strings. Three checks use exact
 * equality and one uses substring containment. The class holds no state and is reached through the
 * INSTANCE singleton.
 */
package app.toast.util;

import android.os.Build;

import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.bridge.Strings;

public final class ManufacturerChecks {
    public static final ManufacturerChecks INSTANCE = new ManufacturerChecks();

    /**
     * Returns true when the lowercased manufacturer equals either of two decoded names, and false
     * otherwise.
     */
    public final boolean matchesManufacturerPair() {
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, Strings.decode(""));
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, Strings.decode(""));
        // The second operand lowercases Build.MANUFACTURER again instead of reusing lowerCase, but
        // both use Locale.ROOT and give the same text.
        if (!Intrinsics.areEqual((Object) lowerCase, (Object) Strings.decode("")) && !Intrinsics.areEqual((Object) Build.MANUFACTURER.toLowerCase(Locale.ROOT), (Object) Strings.decode(""))) {
            return false;
        }
        return true;
    }

    /**
     * Whole-string equality against a single decoded name.
     */
    public final boolean matchesManufacturerOnly() {
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, Strings.decode(""));
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, Strings.decode(""));
        return Intrinsics.areEqual((Object) lowerCase, (Object) Strings.decode(""));
    }

    /**
     * Whole-string equality against a single decoded name, resolved separately from the previous
     * check.
     */
    public final boolean matchesManufacturerExact() {
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, Strings.decode(""));
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, Strings.decode(""));
        return Intrinsics.areEqual((Object) lowerCase, (Object) Strings.decode(""));
    }

    /**
     * Returns true when any of three decoded needles occurs anywhere in the lowercased
     * manufacturer; the false argument means ignoreCase is off.
     */
    public final boolean matchesManufacturerAny() {
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, Strings.decode(""));
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, Strings.decode(""));
        if (StringsKt.contains((CharSequence) lowerCase, (CharSequence) Strings.decode(""), false) || StringsKt.contains((CharSequence) Build.MANUFACTURER.toLowerCase(Locale.ROOT), (CharSequence) Strings.decode(""), false) || StringsKt.contains((CharSequence) Build.MANUFACTURER.toLowerCase(Locale.ROOT), (CharSequence) Strings.decode(""), false)) {
            return true;
        }
        return false;
    }
}
