/*
 * Builds a five-slot table in one call: writeFrame opens it, adds two int-sized values and three
 * bytes, and closes it, returning the table's offset. Slots are byteA 0, byteB 1, intA 2, altByte
 * 3 and intB 4. The int slots go through addOffset, so their arguments are handled as offsets.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a five-field table of byte and int fields. */
public final class PrimitiveWriter extends Table {
    public static void writeByte(FlatBufferBuilder buffer, byte value) {
        buffer.addByte(1, value, 0);
    }

    public static void writeInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(4, value, 0);
    }

    public static void writeAltByte(FlatBufferBuilder buffer, byte value) {
        buffer.addByte(3, value, 0);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    public static int writeFrame(FlatBufferBuilder buffer, byte byteA, byte byteB, int intA, byte altByte, int intB) {
        buffer.startTable(5);
        // The 4-byte fields are added before the 1-byte ones to keep alignment padding small.
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        writeAltByte(buffer, altByte);
        writeByte(buffer, byteB);
        writeRawByte(buffer, byteA);
        return finish(buffer);
    }

    public static void writeRawByte(FlatBufferBuilder buffer, byte value) {
        buffer.addByte(0, value, 0);
    }

    public static void writeRawInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(2, value, 0);
    }
}
