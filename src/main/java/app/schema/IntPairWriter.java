package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a two-field table of int fields. */
public final class IntPairWriter extends u5d0u5dau5dau5e6 {
    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(1, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Adds slot 1 (airspeed) before slot 0 (airplaneID); the 2 passed first must equal the field
     * count.
     */
    public static int writePair(u5dbu5e9u361u5e9u5d0u620 buffer, int airplaneID, int airspeed) {
        buffer.ש͟ךךךכשכב(2);
        writeInt(buffer, airspeed);
        writeRawInt(buffer, airplaneID);
        return finish(buffer);
    }

    public static void writeRawInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(0, value, 0);
    }
}
