package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a four-field table of int fields. */
public final class QuadWriter extends u5d0u5dau5dau5e6 {
    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(1, value, 0);
    }

    public static void writeAltInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(2, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Fields go in by descending slot, 3 down to 0, so intD is added first and intA last.
     */
    public static int writeQuad(u5dbu5e9u361u5e9u5d0u620 buffer, int intA, int intB, int intC, int intD) {
        // Four counts slots 0 to 3, and writeCount's slot 3 is the highest.
        buffer.ש͟ךךךכשכב(4);
        writeCount(buffer, intD);
        writeAltInt(buffer, intC);
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        return finish(buffer);
    }

    public static void writeRawInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(0, value, 0);
    }

    public static void writeCount(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(3, value, 0);
    }
}
