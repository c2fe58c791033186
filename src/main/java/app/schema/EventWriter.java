/*
 * Builds one FlatBuffers table of eight scalar fields. createEvent opens the table, fills slots 7
 * down to 0 through the addField methods, closes it and returns the table offset. Slots 0 and 3
 * hold bytes and the other slots hold ints.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventWriter extends Table {
    public static void addField1(FlatBufferBuilder bitBuffer, int i) {
        // In every addField method, a value equal to the default 0 is left out of the table unless
        // the builder forces defaults, and a reader then gets 0 back anyway.
        bitBuffer.addInt(1, i, 0);
    }

    public static void addField2(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addInt(2, i, 0);
    }

    public static int endEvent(FlatBufferBuilder bitBuffer) {
        return bitBuffer.endTable();
    }

    // Writes an eight-field table; fields are added from the last to the first.
    public static int createEvent(FlatBufferBuilder bitBuffer, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        bitBuffer.startTable(8);
        addField7(bitBuffer, i8);
        addField6(bitBuffer, i7);
        addField5(bitBuffer, i6);
        addField4(bitBuffer, i5);
        addField3(bitBuffer, i4);
        addField2(bitBuffer, i3);
        addField1(bitBuffer, i2);
        addField0(bitBuffer, i);
        return endEvent(bitBuffer);
    }

    public static void addField0(FlatBufferBuilder bitBuffer, int i) {
        // Only the low eight bits are kept, so 300 is stored as 44 and 256 as 0, which is then
        // omitted as the default.
        bitBuffer.addByte(0, (byte) i, 0);
    }

    public static void addField3(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addByte(3, (byte) i, 0);
    }

    public static void addField4(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addInt(4, i, 0);
    }

    public static void addField5(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addInt(5, i, 0);
    }

    public static void addField6(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addInt(6, i, 0);
    }

    public static void addField7(FlatBufferBuilder bitBuffer, int i) {
        bitBuffer.addInt(7, i, 0);
    }
}
