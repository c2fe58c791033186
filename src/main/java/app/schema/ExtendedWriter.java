/*
 * Builds one 17-slot FlatBuffers table in a single call: writeAll opens the table, passes each
 * argument to the setter bound to its slot, and closes it, returning the table's offset. The
 * setters only add a field, so they work only between startTable and endTable on the same builder.
 * Slots 0 to 16 are each used once, and byte, short, int, long and boolean slots use the matching
 * add method. Slots 0, 4, 5, 6 and 11 go through addOffset, so their arguments are handled as
 * offsets.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a 17-field table mixing byte, short, int, long and boolean fields. */
public final class ExtendedWriter extends Table {
    public static void writeBoolean(FlatBufferBuilder buffer, boolean value) {
        // A false value equals the default and is dropped unless the builder forces defaults, so
        // readers see the default for an absent slot.
        buffer.addBoolean(12, value, false);
    }

    public static void writeByte(FlatBufferBuilder buffer, byte value) {
        buffer.addByte(3, value, 0);
    }

    public static void writeInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(4, value, 0);
    }

    public static void writeLong(FlatBufferBuilder buffer, long value) {
        buffer.addLong(14, value, 0L);
    }

    public static void writeAltBoolean(FlatBufferBuilder buffer, boolean value) {
        buffer.addBoolean(13, value, false);
    }

    public static void writeAltInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(5, value, 0);
    }

    public static void writeAltLong(FlatBufferBuilder buffer, long value) {
        buffer.addLong(15, value, 0L);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    /**
     * The parameters are listed in slot order, from rawInt for slot 0 through sizeInt for slot 16.
     */
    public static int writeAll(FlatBufferBuilder buffer, int rawInt, boolean rawBoolean, byte rawByte, byte byteValue, int intValue, int altInt, int countInt, long rawLong, short rawShort, int intField, int limitInt, int tagInt, boolean booleanValue, boolean altBoolean, long longValue, long altLong, int sizeInt) {
        // Seventeen covers the highest slot used, 16; a slot index at or above this count would
        // fall outside the vtable being built.
        buffer.startTable(17);
        // Fields go in by size: longs first, then 4-byte ints, then the short, then 1-byte
        // booleans and bytes. This keeps alignment padding in the backward-growing buffer small
        // and does not change which slot holds which value.
        writeAltLong(buffer, altLong);
        writeLong(buffer, longValue);
        writeRawLong(buffer, rawLong);
        writeSizeInt(buffer, sizeInt);
        writeTagInt(buffer, tagInt);
        writeLimitInt(buffer, limitInt);
        writeIntField(buffer, intField);
        writeCountInt(buffer, countInt);
        writeAltInt(buffer, altInt);
        writeInt(buffer, intValue);
        writeRawInt(buffer, rawInt);
        writeRawShort(buffer, rawShort);
        writeAltBoolean(buffer, altBoolean);
        writeBoolean(buffer, booleanValue);
        writeByte(buffer, byteValue);
        writeRawByte(buffer, rawByte);
        writeRawBoolean(buffer, rawBoolean);
        return finish(buffer);
    }

    public static void writeRawByte(FlatBufferBuilder buffer, byte value) {
        buffer.addByte(2, value, 0);
    }

    public static void writeRawBoolean(FlatBufferBuilder buffer, boolean value) {
        buffer.addBoolean(1, value, false);
    }

    public static void writeIntField(FlatBufferBuilder buffer, int value) {
        buffer.addInt(9, value, 0);
    }

    public static void writeCountInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(6, value, 0);
    }

    public static void writeLimitInt(FlatBufferBuilder buffer, int value) {
        buffer.addInt(10, value, 0);
    }

    public static void writeTagInt(FlatBufferBuilder buffer, int value) {
        buffer.addOffset(11, value, 0);
    }

    public static void writeSizeInt(FlatBufferBuilder buffer, int value) {
        buffer.addInt(16, value, 0);
    }

    public static void writeRawInt(FlatBufferBuilder buffer, int value) {
        // The value goes through addOffset, so the builder stores it relative to the field's own
        // position rather than as written. A 0 matches the default and is skipped unless defaults
        // are forced.
        buffer.addOffset(0, value, 0);
    }

    public static void writeRawLong(FlatBufferBuilder buffer, long value) {
        buffer.addLong(7, value, 0L);
    }

    public static void writeRawShort(FlatBufferBuilder buffer, short value) {
        buffer.addShort(8, value, 0);
    }
}
