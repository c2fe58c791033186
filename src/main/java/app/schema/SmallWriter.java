package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a four-field table of int and boolean fields. */
public final class SmallWriter extends u5d0u5dau5dau5e6 {
    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.כש͡שאؠ(1, value, 0);
    }

    public static void writeAltInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.כש͡שאؠ(2, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Ints go in first by descending slot, 2 to 0; the boolean in slot 3 goes last despite its
     * higher slot.
     */
    public static int writeFields(u5dbu5e9u361u5e9u5d0u620 buffer, int intA, int intB, int intC, boolean boolA) {
        // Four matches slots 0 to 3, one per field.
        buffer.ש͟ךךךכשכב(4);
        writeAltInt(buffer, intC);
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        writeRawBoolean(buffer, boolA);
        return finish(buffer);
    }

    public static void writeRawInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(0, value, 0);
    }

    public static void writeRawBoolean(u5dbu5e9u361u5e9u5d0u620 buffer, boolean value) {
        buffer.כש͡שאؠ(3, value, false);
    }
}
