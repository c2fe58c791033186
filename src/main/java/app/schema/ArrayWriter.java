package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a one-field table and int vectors. */
public final class ArrayWriter extends u5d0u5dau5dau5e6 {
    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(0, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * The 1 passed first counts this single slot-0 field.
     */
    public static int writeSingle(u5dbu5e9u361u5e9u5d0u620 buffer, int stepLong) {
        buffer.ש͟ךךךכשכב(1);
        writeInt(buffer, stepLong);
        return finish(buffer);
    }

    public static int writeIntArray(u5dbu5e9u361u5e9u5d0u620 buffer, int[] values) {
        // elements are added last to first
        buffer.ךؠ(4, values.length, 4);
        // For {1, 2, 3} the calls add 3, 2, 1; an empty array adds no elements, and a null array
        // throws NullPointerException on length.
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.אךךצ(values[i]);
        }
        return buffer.ךؠ();
    }
}
