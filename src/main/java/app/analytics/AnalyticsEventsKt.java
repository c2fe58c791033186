/*
 * Builds analytics events as Bundles and hands them to EventSender, which reports each one under a
 * fixed integer event id. Each full trackEvent overload stores its first argument and adds every
 * later argument only when it is non-null, so absent values are left out rather than stored as
 * null. The $default variants apply the mask to clear arguments, then call the matching full
 * overload. The two-argument trackEvent goes through one of them. Every event that is actually
 * sent passes through sendEvent, which is the single hand-off to EventSender.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.bridge.Strings;

public final class AnalyticsEventsKt {
    // Runs the string decoder once when the class loads.
    static {
        Strings.decode("");
    }

    /**
     * Hands the id and bundle unchanged to the shared EventSender singleton; all overloads below
     * end here.
     */
    public static final void sendEvent(int i, Bundle bundle) {
        EventSender.INSTANCE.send(i, bundle);
    }

    public static final void trackEvent(String str, String str2) {
        // Throws before any bundle is built if str is null.
        Intrinsics.checkNotNullParameter(str, Strings.decode(""));
        // Mask 2044 is 4+8+16+...+1024, so bit 2 is clear and str2 is kept, while the nine
        // remaining optional arguments (str3 through str9, including both Longs) become null.
        trackEvent$default(str, str2, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    // Each set bit in the mask replaces the matching parameter with null.
    public static void trackEvent$default(String str, String str2, String str3, String str4, String str5, String str6, Long l, String str7, String str8, Long l2, String str9, int i, Object obj) {
        // Bit 1 is never tested, so str is always forwarded as given; for example mask 66 (2+64)
        // drops str2 and l and keeps the rest. The trailing Object argument is ignored.
        trackEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : l, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : l2, (i & 1024) != 0 ? null : str9);
    }

    /**
     * Fills the bundle in argument order; the two Long values are unboxed and stored with putLong,
     * so readers must fetch them as primitive longs.
     */
    public static final void trackEvent(String str, String str2, String str3, String str4, String str5, String str6, Long l, String str7, String str8, Long l2, String str9) {
        Intrinsics.checkNotNullParameter(str, Strings.decode(""));
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), str);
        if (str2 != null) {
            bundle.putString(Strings.decode(""), str2);
        }
        if (str3 != null) {
            bundle.putString(Strings.decode(""), str3);
        }
        if (str4 != null) {
            bundle.putString(Strings.decode(""), str4);
        }
        if (str5 != null) {
            bundle.putString(Strings.decode(""), str5);
        }
        if (str6 != null) {
            bundle.putString(Strings.decode(""), str6);
        }
        if (l != null) {
            bundle.putLong(Strings.decode(""), l.longValue());
        }
        if (str7 != null) {
            bundle.putString(Strings.decode(""), str7);
        }
        if (str8 != null) {
            bundle.putString(Strings.decode(""), str8);
        }
        if (l2 != null) {
            bundle.putLong(Strings.decode(""), l2.longValue());
        }
        if (str9 != null) {
            bundle.putString(Strings.decode(""), str9);
        }
        // Each full overload sends under its own constant id, so the id tells the receiver which
        // set of keys to expect.
        sendEvent(67240565, bundle);
    }

    /**
     * Unlike the other overloads, a null first argument does not throw here; the method simply
     * sends nothing.
     */
    public static final void trackEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Integer num, String str13, String str14, String str15, String str16) {
        // For example "   " is blank and returns without sending, while " a" passes and is stored
        // untrimmed.
        if ((str == null || StringsKt.isBlank((CharSequence) str)) || str.length() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), str);
        if (str2 != null) {
            bundle.putString(Strings.decode(""), str2);
        }
        if (str3 != null) {
            bundle.putString(Strings.decode(""), str3);
        }
        if (str4 != null) {
            bundle.putString(Strings.decode(""), str4);
        }
        if (str5 != null) {
            bundle.putString(Strings.decode(""), str5);
        }
        if (str6 != null) {
            bundle.putString(Strings.decode(""), str6);
        }
        if (str7 != null) {
            bundle.putString(Strings.decode(""), str7);
        }
        if (str8 != null) {
            bundle.putString(Strings.decode(""), str8);
        }
        if (str9 != null) {
            bundle.putString(Strings.decode(""), str9);
        }
        if (str10 != null) {
            bundle.putString(Strings.decode(""), str10);
        }
        if (str11 != null) {
            bundle.putString(Strings.decode(""), str11);
        }
        if (str12 != null) {
            bundle.putString(Strings.decode(""), str12);
        }
        // The Integer is stored with putInt, unlike the Long values elsewhere, so it must be read
        // back as an int.
        if (num != null) {
            bundle.putInt(Strings.decode(""), num.intValue());
        }
        if (str13 != null) {
            bundle.putString(Strings.decode(""), str13);
        }
        if (str14 != null) {
            bundle.putString(Strings.decode(""), str14);
        }
        if (str15 != null) {
            bundle.putString(Strings.decode(""), str15);
        }
        if (str16 != null) {
            bundle.putString(Strings.decode(""), str16);
        }
        sendEvent(67262581, bundle);
    }

    // Each set bit in the mask replaces the matching parameter with null.
    public static void trackEvent$default(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Integer num, String str13, String str14, String str15, String str16, int i, Object obj) {
        // Bits run from 2 up to 65536, one per optional argument; for example 4096 alone nulls
        // only num.
        trackEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : num, (i & 8192) != 0 ? null : str13, (i & 16384) != 0 ? null : str14, (i & 32768) != 0 ? null : str15, (i & 65536) != 0 ? null : str16);
    }

    /**
     * Same pattern as the first full overload, but with fourteen strings and a single optional
     * Long at the end.
     */
    public static final void trackEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, Long l) {
        Intrinsics.checkNotNullParameter(str, Strings.decode(""));
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), str);
        if (str2 != null) {
            bundle.putString(Strings.decode(""), str2);
        }
        if (str3 != null) {
            bundle.putString(Strings.decode(""), str3);
        }
        if (str4 != null) {
            bundle.putString(Strings.decode(""), str4);
        }
        if (str5 != null) {
            bundle.putString(Strings.decode(""), str5);
        }
        if (str6 != null) {
            bundle.putString(Strings.decode(""), str6);
        }
        if (str8 != null) {
            bundle.putString(Strings.decode(""), str8);
        }
        if (str7 != null) {
            bundle.putString(Strings.decode(""), str7);
        }
        if (str9 != null) {
            bundle.putString(Strings.decode(""), str9);
        }
        if (str10 != null) {
            bundle.putString(Strings.decode(""), str10);
        }
        if (str11 != null) {
            bundle.putString(Strings.decode(""), str11);
        }
        if (str12 != null) {
            bundle.putString(Strings.decode(""), str12);
        }
        if (str13 != null) {
            bundle.putString(Strings.decode(""), str13);
        }
        if (str14 != null) {
            bundle.putString(Strings.decode(""), str14);
        }
        if (l != null) {
            bundle.putLong(Strings.decode(""), l.longValue());
        }
        // Sent under its own id, distinct from the other two overloads.
        sendEvent(67244405, bundle);
    }

    // Each set bit in the mask replaces the matching parameter with null.
    public static void trackEvent$default(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, Long l, int i, Object obj) {
        // The highest bit, 16384, covers the trailing Long l.
        trackEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : str13, (i & 8192) != 0 ? null : str14, (i & 16384) != 0 ? null : l);
    }
}
