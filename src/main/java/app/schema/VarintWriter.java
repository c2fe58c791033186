/*
 * Offers the same two-slot table as IntPairWriter, with airspeed in slot 1 and airplaneID in slot
 * 0 through addOffset, plus a vector of 4-byte offsets built from an int array. Both return
 * builder offsets. Each must be finished before another table or vector starts on the same
 * builder.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a two-field table and int vectors. */
public final class VarintWriter extends Table {
    public static void writeInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(1, value, 0);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    public static int writePair(FlatBufferBuilder buffer, int airplaneID, int airspeed) {
        buffer.startTable(2);
        writeInt(buffer, airspeed);
        writeRawInt(buffer, airplaneID);
        return finish(buffer);
    }

    public static void writeRawInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(0, value, 0);
    }

    public static int writeIntArray(FlatBufferBuilder buffer, int[] values) {
        // elements are added last to first
        buffer.startVector(4, values.length, 4);
        // Iterating from the end puts values[0] first in the backward-built vector.
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.addOffset(values[i]);
        }
        return buffer.endVector();
    }
}
