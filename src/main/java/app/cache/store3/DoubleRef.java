/*
 * Writes a FlatBuffers table with an offset in slot 0, ints in slots 1 and 2 and a byte in slot 3.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class DoubleRef extends Table {
    public static void writeField0(FlatBufferBuilder target, int value) {
        // The value must come from an object already finished in this builder, because tables
        // cannot nest while open; 0 omits the slot.
        target.addOffset(0, value, 0);
    }

    public static void writeField1(FlatBufferBuilder target, int value) {
        target.addInt(1, value, 0);
    }

    public static void writeField2(FlatBufferBuilder target, int value) {
        target.addInt(2, value, 0);
    }

    public static void writeField3(FlatBufferBuilder target, byte value) {
        target.addByte(3, value, 0);
    }

    public static int writeRecord(FlatBufferBuilder target,
                                  int v0,
                                  int v1,
                                  int v2,
                                  byte v3) {
        target.startTable(4);
        // The 4-byte fields precede the byte, which keeps them aligned.
        writeField2(target, v2);
        writeField1(target, v1);
        writeField0(target, v0);
        writeField3(target, v3);
        return finish(target);
    }

    public static int finish(FlatBufferBuilder target) {
        return target.endTable();
    }
}
