/*
 * Builds a two-slot FlatBuffers table with a value in slot 0 and a sign int in slot 1, and returns
 * its offset from encode.
 */
package app.bits.io.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Writer extends Table {
    public static void writeBit(FlatBufferBuilder w, int val) {
        w.addInt(1, val, 0);
    }

    public static int finish(FlatBufferBuilder w) {
        return w.endTable();
    }

    public static int encode(FlatBufferBuilder w, int val, int isNegative) {
        w.startTable(2);
        writeBit(w, isNegative);
        writeValue(w, val);
        return finish(w);
    }

    public static void writeValue(FlatBufferBuilder w, int val) {
        // A zero value matches the default and is omitted, so readers still get 0.
        w.addInt(0, val, 0);
    }
}
