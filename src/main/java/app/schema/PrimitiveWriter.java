package app.schema;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

/** Builds a five-field table of byte and int fields. */
public final class PrimitiveWriter extends u5d0u5dau5dau5e6 {
    public static void writeByte(u5dbu5e9u361u5e9u5d0u620 buffer, byte value) {
        buffer.כש͡שאؠ(1, value, 0);
    }

    public static void writeInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(4, value, 0);
    }

    public static void writeAltByte(u5dbu5e9u361u5e9u5d0u620 buffer, byte value) {
        buffer.כש͡שאؠ(3, value, 0);
    }

    public static int finish(u5dbu5e9u361u5e9u5d0u620 buffer) {
        return buffer.אךךצ();
    }

    /**
     * Adds the two int fields before the three byte fields rather than in slot order; keep wider
     * fields first when adding one.
     */
    public static int writeFrame(u5dbu5e9u361u5e9u5d0u620 buffer, byte byteA, byte byteB, int intA, byte altByte, int intB) {
        // Five matches slots 0 to 4, one per field; change it whenever a field is added or
        // removed.
        buffer.ש͟ךךךכשכב(5);
        writeInt(buffer, intB);
        writeRawInt(buffer, intA);
        writeAltByte(buffer, altByte);
        writeByte(buffer, byteB);
        writeRawByte(buffer, byteA);
        return finish(buffer);
    }

    public static void writeRawByte(u5dbu5e9u361u5e9u5d0u620 buffer, byte value) {
        buffer.כש͡שאؠ(0, value, 0);
    }

    public static void writeRawInt(u5dbu5e9u361u5e9u5d0u620 buffer, int value) {
        buffer.אךךצ(2, value, 0);
    }
}
