/*
 * Writes a five-slot FlatBuffers table of bytes and ints into a caller's FlatBufferBuilder:
 * writeRecord opens the table with startTable(5), adds each slot through its writer and closes it
 * in finish, returning the table offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class BlockWriter extends Table {
    public static void writeField0(FlatBufferBuilder target, byte value) {
        // A slot left at 0 is omitted from the table, and readers see the default 0.
        target.addByte(0, value, 0);
    }

    public static void writeField1(FlatBufferBuilder target, byte value) {
        target.addByte(1, value, 0);
    }

    public static void writeField2(FlatBufferBuilder target, int value) {
        target.addInt(2, value, 0);
    }

    public static void writeField3(FlatBufferBuilder target, byte value) {
        target.addByte(3, value, 0);
    }

    public static void writeField4(FlatBufferBuilder target, int value) {
        target.addInt(4, value, 0);
    }

    public static int writeRecord(FlatBufferBuilder target,
                                  byte v0,
                                  byte v1,
                                  int v2,
                                  byte v3,
                                  int v4) {
        target.startTable(5);
        // Int slots are added before byte slots so the larger values come first and need less
        // alignment padding.
        writeField4(target, v4);
        writeField2(target, v2);
        writeField3(target, v3);
        writeField1(target, v1);
        writeField0(target, v0);
        return finish(target);
    }

    public static int finish(FlatBufferBuilder target) {
        return target.endTable();
    }
}
