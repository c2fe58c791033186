/*
 * Builds a four-slot table: intA goes in slot 0 through addOffset, intB and intC in slots 1 and 2
 * as plain ints, and boolA in slot 3. writeFields fills it in one call and returns its offset,
 * skipping values equal to 0 or false unless defaults are forced.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a four-field table of int and boolean fields. */
public final class SmallWriter extends Table {
    public static void writeInt(FlatBufferBuilder buffer, int value) {
        buffer.addInt(1, value, 0);
    }

    public static void writeAltInt(FlatBufferBuilder buffer, int value) {
        buffer.addInt(2, value, 0);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    public static int writeFields(FlatBufferBuilder buffer, int intA, int intB, int intC, boolean boolA) {
        buffer.startTable(4);
        writeAltInt(buffer, intC);
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        // The 1-byte boolean is added after the 4-byte fields so it leaves no padding between
        // them.
        writeRawBoolean(buffer, boolA);
        return finish(buffer);
    }

    public static void writeRawInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(0, value, 0);
    }

    public static void writeRawBoolean(FlatBufferBuilder buffer, boolean value) {
        buffer.addBoolean(3, value, false);
    }
}
