/*
 * Packs optional event fields into an Android Bundle and forwards it, with a fixed integer id, to
 * the delegate held by NavResultRelay. There are five builders: recordEvent, recordEventExtended,
 * recordEventCompact, recordEventWide and recordEventLong. They differ in how many string fields
 * they accept and in the id they send, and each writes only the arguments that are non-null, so a
 * null argument leaves its key absent instead of storing a null. Each builder has a Defaults
 * companion that takes a bit mask, nulls out the arguments whose bits are set, then delegates.
 * Every builder ends in sendEvent, and the class keeps no state of its own.
 */
package app.analytics;

import android.os.Bundle;

import app.bridge.Strings;

/**
 * Builds {@code Bundle} payloads from the non-null arguments and hands them,
 * together with a fixed event id, to {@link NavResultRelay}.
 */
public final class EventParams {
    static {
        // Runs once when the class is initialized, before any of its methods can execute; the
        // returned value is discarded, so only the effects of the call itself matter here.
        Strings.decode("");
    }

    /**
     * Builds the bundle for id 84020853 from up to twelve fields; any subset may be null, and a
     * call with every argument null still sends an empty bundle.
     */
    public static final void recordEvent(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            Double numeric1,
            Integer numeric2) {
        // A fresh Bundle is made per call, so nothing from an earlier event carries over; after
        // sendEvent hands it on, this method does not touch it again.
        Bundle bundle = new Bundle();
        // Each field follows the same pattern: test for null, then put under a key obtained from
        // Strings.decode, so an absent argument leaves no entry at all.
        if (action != null) {
            bundle.putString(Strings.decode(""), action);
        }
        if (category != null) {
            bundle.putString(Strings.decode(""), category);
        }
        if (label != null) {
            bundle.putString(Strings.decode(""), label);
        }
        // For the boxed numbers the null check does double duty: calling longValue on a null Long
        // would throw NullPointerException, so the check both skips the key and avoids that
        // unboxing failure.
        if (value != null) {
            bundle.putLong(Strings.decode(""), value.longValue());
        }
        if (extra1 != null) {
            bundle.putString(Strings.decode(""), extra1);
        }
        if (extra2 != null) {
            bundle.putString(Strings.decode(""), extra2);
        }
        if (extra3 != null) {
            bundle.putString(Strings.decode(""), extra3);
        }
        // The puts run extra1, extra2, extra3, extra5, extra6 and only then extra4; keep this
        // order when editing, because a Bundle keeps the last value written under any given key.
        if (extra5 != null) {
            bundle.putString(Strings.decode(""), extra5);
        }
        if (extra6 != null) {
            bundle.putString(Strings.decode(""), extra6);
        }
        if (extra4 != null) {
            bundle.putString(Strings.decode(""), extra4);
        }
        // numeric1 is stored as a double and numeric2 as an int, matching their boxed types, so
        // whoever reads the bundle must use getDouble and getInt for these two entries.
        if (numeric1 != null) {
            bundle.putDouble(Strings.decode(""), numeric1.doubleValue());
        }
        if (numeric2 != null) {
            bundle.putInt(Strings.decode(""), numeric2.intValue());
        }
        // Every call to this builder sends the same id, and it differs from the ids sent by the
        // other four builders.
        sendEvent(84020853, bundle);
    }

    /** Default-argument bridge: each set bit in {@code flags} replaces the matching argument with null. */
    public static void recordEventDefaults(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            Double numeric1,
            Integer numeric2,
            int flags,
            Object unused) {
        // Each bit of flags maps to one parameter in declaration order, from 0x01 for action up to
        // 0x800 for numeric2. For example, flags 0x05 sets 0x01 and 0x04, so action and label
        // become null and recordEvent leaves their keys out, whatever the caller passed. Bits
        // above 0x800 have no effect, and the trailing Object parameter is never read.
        recordEvent(
                (flags & 0x01) != 0 ? null : action,
                (flags & 0x02) != 0 ? null : category,
                (flags & 0x04) != 0 ? null : label,
                (flags & 0x08) != 0 ? null : value,
                (flags & 0x10) != 0 ? null : extra1,
                (flags & 0x20) != 0 ? null : extra2,
                (flags & 0x40) != 0 ? null : extra3,
                (flags & 0x80) != 0 ? null : extra4,
                (flags & 0x100) != 0 ? null : extra5,
                (flags & 0x200) != 0 ? null : extra6,
                (flags & 0x400) != 0 ? null : numeric1,
                (flags & 0x800) != 0 ? null : numeric2);
    }

    /**
     * Follows the same scheme as recordEvent with three more string fields, extra7 to extra9, and
     * sends id 84029557 instead.
     */
    public static final void recordEventExtended(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            String extra7,
            String extra8,
            String extra9,
            Double numeric1,
            Integer numeric2) {
        // Filled in the same order as recordEvent, with the three extra strings inserted before
        // extra4.
        Bundle bundle = new Bundle();
        if (action != null) {
            bundle.putString(Strings.decode(""), action);
        }
        if (category != null) {
            bundle.putString(Strings.decode(""), category);
        }
        if (label != null) {
            bundle.putString(Strings.decode(""), label);
        }
        if (value != null) {
            bundle.putLong(Strings.decode(""), value.longValue());
        }
        if (extra1 != null) {
            bundle.putString(Strings.decode(""), extra1);
        }
        if (extra2 != null) {
            bundle.putString(Strings.decode(""), extra2);
        }
        if (extra3 != null) {
            bundle.putString(Strings.decode(""), extra3);
        }
        if (extra5 != null) {
            bundle.putString(Strings.decode(""), extra5);
        }
        if (extra6 != null) {
            bundle.putString(Strings.decode(""), extra6);
        }
        // extra7, extra8 and extra9 are written after extra6 and before extra4, so extra4 stays
        // the last string put, as in recordEvent.
        if (extra7 != null) {
            bundle.putString(Strings.decode(""), extra7);
        }
        if (extra8 != null) {
            bundle.putString(Strings.decode(""), extra8);
        }
        if (extra9 != null) {
            bundle.putString(Strings.decode(""), extra9);
        }
        if (extra4 != null) {
            bundle.putString(Strings.decode(""), extra4);
        }
        if (numeric1 != null) {
            bundle.putDouble(Strings.decode(""), numeric1.doubleValue());
        }
        if (numeric2 != null) {
            bundle.putInt(Strings.decode(""), numeric2.intValue());
        }
        sendEvent(84029557, bundle);
    }

    /** Default-argument bridge: each set bit in {@code flags} replaces the matching argument with null. */
    public static void recordEventExtendedDefaults(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            String extra7,
            String extra8,
            String extra9,
            Double numeric1,
            Integer numeric2,
            int flags,
            Object unused) {
        // Fifteen fields map to bits 0x01 through 0x4000. For example, flags 0x6000 sets 0x2000
        // and 0x4000, which drops numeric1 and numeric2 while every string and value pass through
        // unchanged. Here 0x400 selects extra7, not numeric1 as in recordEventDefaults, so the
        // same mask means different fields for different bridges.
        recordEventExtended(
                (flags & 0x01) != 0 ? null : action,
                (flags & 0x02) != 0 ? null : category,
                (flags & 0x04) != 0 ? null : label,
                (flags & 0x08) != 0 ? null : value,
                (flags & 0x10) != 0 ? null : extra1,
                (flags & 0x20) != 0 ? null : extra2,
                (flags & 0x40) != 0 ? null : extra3,
                (flags & 0x80) != 0 ? null : extra4,
                (flags & 0x100) != 0 ? null : extra5,
                (flags & 0x200) != 0 ? null : extra6,
                (flags & 0x400) != 0 ? null : extra7,
                (flags & 0x800) != 0 ? null : extra8,
                (flags & 0x1000) != 0 ? null : extra9,
                (flags & 0x2000) != 0 ? null : numeric1,
                (flags & 0x4000) != 0 ? null : numeric2);
    }

    /** Forwards the completed bundle with its event id. */
    public static final void sendEvent(int eventId, Bundle bundle) {
        // Reads NavResultRelay's static delegate field on every call instead of caching it, so
        // whichever delegate is in place at the moment of the call receives the event.
        NavResultRelay.delegate.report(eventId, bundle);
    }

    /**
     * Ten-field variant without extra5 and extra6, sending id 84030069; here the four strings are
     * written in plain order extra1 to extra4.
     */
    public static final void recordEventCompact(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            Double numeric1,
            Integer numeric2) {
        // Same null-skip pattern as the larger builders, with nothing to reorder since only four
        // extra strings exist.
        Bundle bundle = new Bundle();
        if (action != null) {
            bundle.putString(Strings.decode(""), action);
        }
        if (category != null) {
            bundle.putString(Strings.decode(""), category);
        }
        if (label != null) {
            bundle.putString(Strings.decode(""), label);
        }
        if (value != null) {
            bundle.putLong(Strings.decode(""), value.longValue());
        }
        if (extra1 != null) {
            bundle.putString(Strings.decode(""), extra1);
        }
        if (extra2 != null) {
            bundle.putString(Strings.decode(""), extra2);
        }
        if (extra3 != null) {
            bundle.putString(Strings.decode(""), extra3);
        }
        if (extra4 != null) {
            bundle.putString(Strings.decode(""), extra4);
        }
        if (numeric1 != null) {
            bundle.putDouble(Strings.decode(""), numeric1.doubleValue());
        }
        if (numeric2 != null) {
            bundle.putInt(Strings.decode(""), numeric2.intValue());
        }
        sendEvent(84030069, bundle);
    }

    /** Default-argument bridge: each set bit in {@code flags} replaces the matching argument with null. */
    public static void recordEventCompactDefaults(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            Double numeric1,
            Integer numeric2,
            int flags,
            Object unused) {
        // With only ten fields the masks run from 0x01 to 0x200, and 0x100 and 0x200 now select
        // numeric1 and numeric2; for example, flags 0x300 drops both numbers and keeps everything
        // else.
        recordEventCompact(
                (flags & 0x01) != 0 ? null : action,
                (flags & 0x02) != 0 ? null : category,
                (flags & 0x04) != 0 ? null : label,
                (flags & 0x08) != 0 ? null : value,
                (flags & 0x10) != 0 ? null : extra1,
                (flags & 0x20) != 0 ? null : extra2,
                (flags & 0x40) != 0 ? null : extra3,
                (flags & 0x80) != 0 ? null : extra4,
                (flags & 0x100) != 0 ? null : numeric1,
                (flags & 0x200) != 0 ? null : numeric2);
    }

    /**
     * Takes the same twelve parameters as recordEvent and writes them with the same decode calls
     * in the same order; only the id, 84024181, sets its events apart.
     */
    public static final void recordEventWide(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            Double numeric1,
            Integer numeric2) {
        // Because this body matches recordEvent put for put, any change to one of the two usually
        // needs the same change in the other to keep their bundles alike.
        Bundle bundle = new Bundle();
        if (action != null) {
            bundle.putString(Strings.decode(""), action);
        }
        if (category != null) {
            bundle.putString(Strings.decode(""), category);
        }
        if (label != null) {
            bundle.putString(Strings.decode(""), label);
        }
        if (value != null) {
            bundle.putLong(Strings.decode(""), value.longValue());
        }
        if (extra1 != null) {
            bundle.putString(Strings.decode(""), extra1);
        }
        if (extra2 != null) {
            bundle.putString(Strings.decode(""), extra2);
        }
        if (extra3 != null) {
            bundle.putString(Strings.decode(""), extra3);
        }
        if (extra5 != null) {
            bundle.putString(Strings.decode(""), extra5);
        }
        if (extra6 != null) {
            bundle.putString(Strings.decode(""), extra6);
        }
        if (extra4 != null) {
            bundle.putString(Strings.decode(""), extra4);
        }
        if (numeric1 != null) {
            bundle.putDouble(Strings.decode(""), numeric1.doubleValue());
        }
        if (numeric2 != null) {
            bundle.putInt(Strings.decode(""), numeric2.intValue());
        }
        sendEvent(84024181, bundle);
    }

    /** Default-argument bridge: each set bit in {@code flags} replaces the matching argument with null. */
    public static void recordEventWideDefaults(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            Double numeric1,
            Integer numeric2,
            int flags,
            Object unused) {
        // Uses the same mask layout as recordEventDefaults, 0x01 for action through 0x800 for
        // numeric2. For example, flags 0xFF nulls the first eight parameters and keeps extra5,
        // extra6, numeric1 and numeric2.
        recordEventWide(
                (flags & 0x01) != 0 ? null : action,
                (flags & 0x02) != 0 ? null : category,
                (flags & 0x04) != 0 ? null : label,
                (flags & 0x08) != 0 ? null : value,
                (flags & 0x10) != 0 ? null : extra1,
                (flags & 0x20) != 0 ? null : extra2,
                (flags & 0x40) != 0 ? null : extra3,
                (flags & 0x80) != 0 ? null : extra4,
                (flags & 0x100) != 0 ? null : extra5,
                (flags & 0x200) != 0 ? null : extra6,
                (flags & 0x400) != 0 ? null : numeric1,
                (flags & 0x800) != 0 ? null : numeric2);
    }

    /**
     * Mirrors recordEventExtended parameter for parameter and put for put; the id 84029813 is what
     * distinguishes its events.
     */
    public static final void recordEventLong(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            String extra7,
            String extra8,
            String extra9,
            Double numeric1,
            Integer numeric2) {
        // As in recordEventExtended, extra4 is written after extra9, and the two numbers come
        // last.
        Bundle bundle = new Bundle();
        if (action != null) {
            bundle.putString(Strings.decode(""), action);
        }
        if (category != null) {
            bundle.putString(Strings.decode(""), category);
        }
        if (label != null) {
            bundle.putString(Strings.decode(""), label);
        }
        if (value != null) {
            bundle.putLong(Strings.decode(""), value.longValue());
        }
        if (extra1 != null) {
            bundle.putString(Strings.decode(""), extra1);
        }
        if (extra2 != null) {
            bundle.putString(Strings.decode(""), extra2);
        }
        if (extra3 != null) {
            bundle.putString(Strings.decode(""), extra3);
        }
        if (extra5 != null) {
            bundle.putString(Strings.decode(""), extra5);
        }
        if (extra6 != null) {
            bundle.putString(Strings.decode(""), extra6);
        }
        if (extra7 != null) {
            bundle.putString(Strings.decode(""), extra7);
        }
        if (extra8 != null) {
            bundle.putString(Strings.decode(""), extra8);
        }
        if (extra9 != null) {
            bundle.putString(Strings.decode(""), extra9);
        }
        if (extra4 != null) {
            bundle.putString(Strings.decode(""), extra4);
        }
        if (numeric1 != null) {
            bundle.putDouble(Strings.decode(""), numeric1.doubleValue());
        }
        if (numeric2 != null) {
            bundle.putInt(Strings.decode(""), numeric2.intValue());
        }
        sendEvent(84029813, bundle);
    }

    /** Default-argument bridge: each set bit in {@code flags} replaces the matching argument with null. */
    public static void recordEventLongDefaults(
            String action,
            String category,
            String label,
            Long value,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String extra5,
            String extra6,
            String extra7,
            String extra8,
            String extra9,
            Double numeric1,
            Integer numeric2,
            int flags,
            Object unused) {
        // The masks match recordEventExtendedDefaults, 0x01 to 0x4000. A flags value of 0 passes
        // every argument through, so recordEventLong sees exactly what the caller gave, nulls
        // included.
        recordEventLong(
                (flags & 0x01) != 0 ? null : action,
                (flags & 0x02) != 0 ? null : category,
                (flags & 0x04) != 0 ? null : label,
                (flags & 0x08) != 0 ? null : value,
                (flags & 0x10) != 0 ? null : extra1,
                (flags & 0x20) != 0 ? null : extra2,
                (flags & 0x40) != 0 ? null : extra3,
                (flags & 0x80) != 0 ? null : extra4,
                (flags & 0x100) != 0 ? null : extra5,
                (flags & 0x200) != 0 ? null : extra6,
                (flags & 0x400) != 0 ? null : extra7,
                (flags & 0x800) != 0 ? null : extra8,
                (flags & 0x1000) != 0 ? null : extra9,
                (flags & 0x2000) != 0 ? null : numeric1,
                (flags & 0x4000) != 0 ? null : numeric2);
    }
}
