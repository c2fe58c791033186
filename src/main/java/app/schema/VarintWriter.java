package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a two-field table and int vectors. */
public final class VarintWriter extends u5d0u5dau5dau5e6 {
    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(1, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Slot 1 is added before slot 0; the count 2 covers both fields.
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

    public static int writeIntArray(u5dbu5e9u361u5e9u5d0u620 buffer, int[] values) {
        // elements are added last to first
        buffer.ךؠ(4, values.length, 4);
        // For {5, 6} the calls add 6 then 5; an empty array adds no elements.
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.אךךצ(values[i]);
        }
        return buffer.ךؠ();
    }
}
