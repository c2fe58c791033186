/*
 * Builds a four-slot table whose slots 0 to 3 take intA to intD in order. All four go through
 * addOffset, so each value is stored as an offset relative to its field. writeQuad opens, fills
 * and closes the table in one call and returns its offset.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a four-field table of int fields. */
public final class QuadWriter extends Table {
    public static void writeInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(1, value, 0);
    }

    public static void writeAltInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(2, value, 0);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    public static int writeQuad(FlatBufferBuilder buffer, int intA, int intB, int intC, int intD) {
        buffer.startTable(4);
        // Slots are added from highest to lowest. With equal field sizes the order affects only
        // layout, not which slot a value lands in.
        writeCount(buffer, intD);
        writeAltInt(buffer, intC);
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        return finish(buffer);
    }

    public static void writeRawInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(0, value, 0);
    }

    public static void writeCount(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(3, value, 0);
    }
}
