package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a 17-field table mixing byte, short, int, long and boolean fields. */
public final class ExtendedWriter extends u5d0u5dau5dau5e6 {
    public static void writeBoolean(u5dbu5e9u361u5e9u5d0u620 buffer, boolean value) {
        buffer.כש͡שאؠ(12, value, false);
    }

    public static void writeByte(u5dbu5e9u361u5e9u5d0u620 buffer, byte value) {
        buffer.כש͡שאؠ(3, value, 0);
    }

    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(4, value, 0);
    }

    public static void writeLong(u5dbu5e9u361u5e9u5d0u620 buffer, long value) {
        buffer.כש͡שאؠ(14, value, 0L);
    }

    public static void writeAltBoolean(u5dbu5e9u361u5e9u5d0u620 buffer, boolean value) {
        buffer.כש͡שאؠ(13, value, false);
    }

    public static void writeAltInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(5, value, 0);
    }

    public static void writeAltLong(u5dbu5e9u361u5e9u5d0u620 buffer, long value) {
        buffer.כש͡שאؠ(15, value, 0L);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Parameters follow slot order 0 to 16, but fields are added by width: longs, then ints, then
     * the short, then booleans and bytes.
     */
    public static int writeAll(u5dbu5e9u361u5e9u5d0u620 buffer, int rawInt, boolean rawBoolean, byte rawByte, byte byteValue, int intValue, int altInt, int countInt, long rawLong, short rawShort, int intField, int limitInt, int tagInt, boolean booleanValue, boolean altBoolean, long longValue, long altLong, int sizeInt) {
        // Seventeen equals the slot count, with 0 to 16 each used once; a new field needs a new
        // slot and a larger count.
        buffer.ש͟ךךךכשכב(17);
        // Longs go in first, slots 15, 14, then 7.
        writeAltLong(buffer, altLong);
        writeLong(buffer, longValue);
        writeRawLong(buffer, rawLong);
        // Within the int group, slots run from highest to lowest: 16, 11, 10, 9, 6, 5, 4, 0.
        writeSizeInt(buffer, sizeInt);
        writeTagInt(buffer, tagInt);
        writeLimitInt(buffer, limitInt);
        writeIntField(buffer, intField);
        writeCountInt(buffer, countInt);
        writeAltInt(buffer, altInt);
        writeInt(buffer, intValue);
        writeRawInt(buffer, rawInt);
        // The single two-byte field goes between the four-byte and one-byte groups.
        writeRawShort(buffer, rawShort);
        // One-byte fields go in by descending slot, 13 down to 1, booleans and bytes alike.
        writeAltBoolean(buffer, altBoolean);
        writeBoolean(buffer, booleanValue);
        writeByte(buffer, byteValue);
        writeRawByte(buffer, rawByte);
        writeRawBoolean(buffer, rawBoolean);
        return finish(buffer);
    }

    public static void writeRawByte(u5dbu5e9u361u5e9u5d0u620 buffer, byte value) {
        buffer.כש͡שאؠ(2, value, 0);
    }

    public static void writeRawBoolean(u5dbu5e9u361u5e9u5d0u620 buffer, boolean value) {
        buffer.כש͡שאؠ(1, value, false);
    }

    public static void writeIntField(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.כש͡שאؠ(9, value, 0);
    }

    public static void writeCountInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(6, value, 0);
    }

    public static void writeLimitInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.כש͡שאؠ(10, value, 0);
    }

    public static void writeTagInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(11, value, 0);
    }

    public static void writeSizeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.כש͡שאؠ(16, value, 0);
    }

    public static void writeRawInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(0, value, 0);
    }

    public static void writeRawLong(u5dbu5e9u361u5e9u5d0u620 buffer, long value) {
        buffer.כש͡שאؠ(7, value, 0L);
    }

    public static void writeRawShort(u5dbu5e9u361u5e9u5d0u620 buffer, short value) {
        buffer.כש͡שאؠ(8, value, 0);
    }
}
