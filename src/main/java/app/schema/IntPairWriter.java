/*
 * Builds a two-slot table: writePair opens it, puts airspeed in slot 1 and airplaneID in slot 0,
 * both through addOffset, and returns the table's offset from endTable.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a two-field table of int fields. */
public final class IntPairWriter extends Table {
    public static void writeInt(FlatBufferBuilder buffer, int value) {
        // A 0 argument matches the default and writes nothing unless defaults are forced.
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
}
