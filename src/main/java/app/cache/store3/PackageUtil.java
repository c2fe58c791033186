/*
 * Writes a 29-slot FlatBuffers table of ints and bytes into a caller's FlatBufferBuilder, along
 * with int vectors built by three array writers. writeRecord opens the table, adds every slot
 * through its per-slot writer in a fixed order and closes it through finish, which returns the
 * table's offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PackageUtil extends Table {
    public static void writeField0(FlatBufferBuilder target, int value) {
        // Each slot writer stores its value only when it differs from 0, so a zero slot costs no
        // bytes and reads back as the default.
        target.addInt(0, value, 0);
    }

    public static void writeField1(FlatBufferBuilder target, int value) {
        target.addInt(1, value, 0);
    }

    public static void writeField2(FlatBufferBuilder target, int value) {
        target.addInt(2, value, 0);
    }

    public static void writeField3(FlatBufferBuilder target, int value) {
        target.addInt(3, value, 0);
    }

    public static void writeField4(FlatBufferBuilder target, int value) {
        target.addInt(4, value, 0);
    }

    public static void writeField5(FlatBufferBuilder target, int value) {
        target.addInt(5, value, 0);
    }

    public static void writeField6(FlatBufferBuilder target, int value) {
        target.addInt(6, value, 0);
    }

    public static void writeField7(FlatBufferBuilder target, int value) {
        target.addInt(7, value, 0);
    }

    public static void writeField8(FlatBufferBuilder target, int value) {
        target.addInt(8, value, 0);
    }

    public static void writeField9(FlatBufferBuilder target, int value) {
        target.addInt(9, value, 0);
    }

    public static void writeField10(FlatBufferBuilder target, int value) {
        target.addInt(10, value, 0);
    }

    public static void writeField11(FlatBufferBuilder target, int value) {
        target.addInt(11, value, 0);
    }

    public static void writeField12(FlatBufferBuilder target, int value) {
        target.addInt(12, value, 0);
    }

    public static void writeField13(FlatBufferBuilder target, int value) {
        target.addInt(13, value, 0);
    }

    public static void writeField14(FlatBufferBuilder target, byte value) {
        target.addByte(14, value, 0);
    }

    public static void writeField15(FlatBufferBuilder target, byte value) {
        target.addByte(15, value, 0);
    }

    public static void writeField16(FlatBufferBuilder target, byte value) {
        target.addByte(16, value, 0);
    }

    public static void writeField17(FlatBufferBuilder target, byte value) {
        target.addByte(17, value, 0);
    }

    public static void writeField18(FlatBufferBuilder target, int value) {
        target.addInt(18, value, 0);
    }

    public static void writeField19(FlatBufferBuilder target, int value) {
        target.addInt(19, value, 0);
    }

    public static void writeField20(FlatBufferBuilder target, int value) {
        target.addInt(20, value, 0);
    }

    public static void writeField21(FlatBufferBuilder target, int value) {
        target.addInt(21, value, 0);
    }

    public static void writeField22(FlatBufferBuilder target, int value) {
        target.addInt(22, value, 0);
    }

    public static void writeField23(FlatBufferBuilder target, byte value) {
        target.addByte(23, value, 0);
    }

    public static void writeField24(FlatBufferBuilder target, int value) {
        target.addInt(24, value, 0);
    }

    public static void writeField25(FlatBufferBuilder target, int value) {
        target.addInt(25, value, 0);
    }

    public static void writeField26(FlatBufferBuilder target, int value) {
        target.addInt(26, value, 0);
    }

    public static void writeField27(FlatBufferBuilder target, int value) {
        target.addInt(27, value, 0);
    }

    public static void writeField28(FlatBufferBuilder target, int value) {
        target.addInt(28, value, 0);
    }

    /**
     * Reserves values.length 4-byte slots aligned to 4, then writes from the last element to the
     * first because the builder fills toward lower addresses; {7,8,9} puts 9, then 8, then 7, so
     * the vector reads 7,8,9.
     */
    public static int writeIntArray(FlatBufferBuilder target, int[] values) {
        target.startVector(4, values.length, 4);

        int index = values.length;
        do {
            // The index is widened to long before the check; for an empty array nextIndex is -1,
            // and the loop returns an empty vector without writing anything.
            long nextIndex = index - 1;
            if (nextIndex < 0L) {
                // endVector writes the element count and returns the vector's offset for use as an
                // offset field.
                return target.endVector();
            }

            index = (int) nextIndex;
            // putInt writes without further space checks and relies on the room that startVector
            // reserved.
            target.putInt(values[index]);
        } while (true);
    }

    /**
     * Same element order as writeIntArray, but addInt re-checks space and alignment for each
     * element; since startVector already aligned the run, no padding is inserted and the bytes
     * match.
     */
    public static int writeIntArray2(FlatBufferBuilder target, int[] values) {
        target.startVector(4, values.length, 4);

        int index = values.length;
        do {
            long nextIndex = index - 1;
            if (nextIndex < 0L) {
                return target.endVector();
            }

            index = (int) nextIndex;
            target.addInt(values[index]);
        } while (true);
    }

    /**
     * Element order and layout are identical to writeIntArray.
     */
    public static int writeIntArray3(FlatBufferBuilder target, int[] values) {
        target.startVector(4, values.length, 4);

        int index = values.length;
        do {
            long nextIndex = index - 1;
            if (nextIndex < 0L) {
                return target.endVector();
            }

            index = (int) nextIndex;
            target.putInt(values[index]);
        } while (true);
    }

    /**
     * Passing 0 for any argument leaves that slot out, so an all-zero record becomes a table with
     * no stored fields.
     */
    public static int writeRecord(FlatBufferBuilder target,
                                  int v0,
                                  int v1,
                                  int v2,
                                  int v3,
                                  int v4,
                                  int v5,
                                  int v6,
                                  int v7,
                                  int v8,
                                  int v9,
                                  int v10,
                                  int v11,
                                  int v12,
                                  int v13,
                                  byte v14,
                                  byte v15,
                                  byte v16,
                                  byte v17,
                                  int v18,
                                  int v19,
                                  int v20,
                                  int v21,
                                  int v22,
                                  byte v23,
                                  int v24,
                                  int v25,
                                  int v26,
                                  int v27,
                                  int v28) {
        // startTable(29) reserves vtable entries for slots 0 through 28, matching the highest slot
        // written below.
        target.startTable(29);
        // The 4-byte int slots are added first in descending slot order and the five byte slots
        // last, so the larger values sit together and need little alignment padding.
        writeField28(target, v28);
        writeField27(target, v27);
        writeField26(target, v26);
        writeField25(target, v25);
        writeField24(target, v24);
        writeField22(target, v22);
        writeField21(target, v21);
        writeField20(target, v20);
        writeField19(target, v19);
        writeField18(target, v18);
        writeField13(target, v13);
        writeField12(target, v12);
        writeField11(target, v11);
        writeField10(target, v10);
        writeField9(target, v9);
        writeField8(target, v8);
        writeField7(target, v7);
        writeField6(target, v6);
        writeField5(target, v5);
        writeField4(target, v4);
        writeField3(target, v3);
        writeField2(target, v2);
        writeField1(target, v1);
        writeField0(target, v0);
        // Byte slots 23, 17, 16, 15 and 14 go last; placing them between ints would force padding
        // before the next 4-byte value.
        writeField23(target, v23);
        writeField17(target, v17);
        writeField16(target, v16);
        writeField15(target, v15);
        writeField14(target, v14);
        return finish(target);
    }

    public static int finish(FlatBufferBuilder target) {
        // endTable writes the vtable, reusing an identical earlier one if present, and returns the
        // table offset; it must follow startTable on the same builder.
        return target.endTable();
    }
}
