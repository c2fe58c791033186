/*
 * Builds a three-slot FlatBuffers table with a value in slot 0, a sign int in slot 1 and a tag in
 * slot 2, and writes int arrays as vectors.
 */
package app.bits.io.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ArrayWriter extends Table {
    public static void writeBit(FlatBufferBuilder w, int val) {
        w.addInt(1, val, 0);
    }

    public static void writeTag(FlatBufferBuilder w, int tag) {
        w.addInt(2, tag, 0);
    }

    public static int finish(FlatBufferBuilder w) {
        return w.endTable();
    }

    public static int encode(FlatBufferBuilder w, int val, int isNegative, int tagCode) {
        // Slots are fixed by number, so the order of the writes below does not change the layout.
        w.startTable(3);
        writeTag(w, tagCode);
        writeBit(w, isNegative);
        writeValue(w, val);
        return finish(w);
    }

    public static int writeArray(FlatBufferBuilder w, int[] arr) {
        // Each element takes 4 bytes with 4-byte alignment, and no table may be open while this
        // runs.
        w.startVector(4, arr.length, 4);
        // The builder fills the buffer back to front, so elements go in reverse order.
        for (int i = arr.length - 1; i >= 0; i--) {
            w.addInt(arr[i]);
        }
        return w.endVector();
    }

    public static void writeValue(FlatBufferBuilder w, int val) {
        w.addInt(0, val, 0);
    }
}
