/*
 * Builds a three-slot FlatBuffers table with an int value in slot 0, a sign int in slot 1 and a
 * boolean in slot 2, and returns its offset from encode.
 */
package app.bits.io.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class BoolWriter extends Table {
    public static void writeBit(FlatBufferBuilder w, int val) {
        w.addInt(1, val, 0);
    }

    public static int finish(FlatBufferBuilder w) {
        return w.endTable();
    }

    public static int encode(FlatBufferBuilder w, int val, int isNegative, boolean extra) {
        w.startTable(3);
        writeBit(w, isNegative);
        writeValue(w, val);
        writeFlag(w, extra);
        return finish(w);
    }

    public static void writeValue(FlatBufferBuilder w, int val) {
        w.addInt(0, val, 0);
    }

    public static void writeFlag(FlatBufferBuilder w, boolean flag) {
        // A false flag equals the default, so it is left out unless the builder forces defaults.
        w.addBoolean(2, flag, false);
    }
}
